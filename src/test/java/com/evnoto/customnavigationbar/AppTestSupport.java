package com.evnoto.customnavigationbar;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.getkeepsafe.taptargetview.TapTargetView;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** What the tests do as a user or as Android: tap, wait, start services, read what was sent. */
public class AppTestSupport {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        return app().getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);
    }

    /** Lets posted work, delays up to a second and animations run. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The last "getting_data" broadcast whose "which" is the given one, or null. */
    public static Intent lastBroadcast(String action, String which) {
        Intent found = null;
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            if (action.equals(intent.getAction()) && which.equals(intent.getStringExtra("which"))) found = intent;
        }
        return found;
    }

    /** Starts the service that the app asked Android to start last, as Android does. */
    public static <T extends Service> T startedService(Class<T> serviceClass) {
        idle();
        Intent intent = shadowOf(app()).getNextStartedService();
        assertNotNull("no service was started", intent);
        return Robolectric.buildService(serviceClass, intent).create().startCommand(0, 1).get();
    }

    /** Taps the middle of the view that the turn-on hint highlights. */
    public static void tapHint(Activity activity, int targetId) {
        idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        TapTargetView hint = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) hint = (TapTargetView) decor.getChildAt(i);
        }
        assertNotNull("no turn-on hint is shown", hint);
        View target = activity.findViewById(targetId);
        int[] targetAt = new int[2], hintAt = new int[2];
        target.getLocationInWindow(targetAt);
        hint.getLocationInWindow(hintAt);
        float x = targetAt[0] - hintAt[0] + target.getWidth() / 2f, y = targetAt[1] - hintAt[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        hint.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        hint.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The windows drawn over other apps through the given window manager. */
    public static List<View> windows(WindowManager windowManager) {
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    /** Waits for Glide to put a picture into the view. */
    public static void awaitPicture(ImageView view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no picture was loaded", view.getDrawable());
    }
}
