/*
 * Runs as an accessibility service that watches window and view events, reports which tracked app
 * is in the foreground, and keeps Color_RegularService running. onServiceConnected loads the
 * shared preferences, registers a receiver for the app-private "restart_service" action and sets
 * which events to receive. When the "SelectedApp" preference is on and a window state changes, the
 * foreground package is mapped to an index and sent in a "getting_data" broadcast. Unless the lock
 * screen is up, each event then sends "restart_service". The receiver starts Color_RegularService
 * when "MainCheck" is on and that service is not running. prefs is read on every event, so
 * onServiceConnected must run first.
 */
package com.evnoto.customnavigationbar;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AnimationUtils;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Color_RegularService;
import com.dinuscxj.progressbar.CircleProgressBar;

public class Color_SublimeNavBarService extends AccessibilityService implements CircleProgressBar.ProgressFormatter {
    public Color_RegularService regularService;
    public SharedPreferences prefs;
    /**
     * Restarts Color_RegularService on request, but only while the main toggle is on, which
     * MainActivity stores under "MainCheck".
     */
    public BroadcastReceiver restartReceiver = new BroadcastReceiver() {

        private boolean isMyServiceRunning(Class<?> serviceClass)
        {
            ActivityManager manager = (ActivityManager)Color_SublimeNavBarService.this.getSystemService(ACTIVITY_SERVICE);
            // Integer.MAX_VALUE lifts the limit on how many running services are returned; a match
            // is by fully qualified class name only.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
            {
                if (serviceClass.getName().equals(service.service.getClassName()))
                {
                    Log.i("isMyServiceRunning?", "true");
                    return true;
                }
            }

            Log.i("isMyServiceRunning?", "false");
            return false;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            if(prefs.getBoolean("MainCheck", false))
            {
                boolean running;

                // regularService serves only to supply the class name to look up. The service
                // actually started is created by the system from the intent.
                running = isMyServiceRunning(regularService.getClass());
                if (!running)
                {
                    context.getApplicationContext().startService(new Intent(context.getApplicationContext(), Color_RegularService.class));
                }
            }
        }
    };

    // 0 = none, 1..7 = the selected app currently in the foreground
    public int selectedAppIndex = 0;

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        // Same preference file as MainActivity, so the "MainCheck" flag it writes is read here.
        prefs = getSharedPreferences(
                "Shared Pref Emoji",
                Context.MODE_PRIVATE);

        IntentFilter filter = new IntentFilter();
        filter.addAction("restart_service");
        // The receiver is registered before regularService is assigned, and onReceive reads
        // regularService's class. Only this app may send "restart_service", as with
        // Color_RegularService's receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(restartReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(restartReceiver, filter, getPackageName() + ".permission.APP_BROADCAST", null);
        }

        Log.i("NavBarService", "Color_SublimeNavBarService connected");

        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // Window state changes drive the foreground detection below, while every event delivered
        // may send a restart request.
        info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED | AccessibilityEvent.TYPE_VIEW_CLICKED | AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED | AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        info.flags = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS;
        // A zero timeout delivers events without throttling, so onAccessibilityEvent, and with it
        // the restart broadcast, can run many times in quick succession.
        info.notificationTimeout = 0;
        setServiceInfo(info);

        WindowManager processBarView = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        regularService = new Color_RegularService();

    }



    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

        if (prefs.getBoolean("SelectedApp", false))
        {
            // Only window state changes update the index. For example, a window change from the
            // third listed package whose preference int is 1 yields 3. A package not listed, or
            // listed with its int not 1, yields 0. The index is broadcast on each such change,
            // even when it is unchanged.
            if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
            {
                if (event.getPackageName().toString().equals("com.whatsapp") && prefs.getInt("whatsapp", 0) == 1)
                    selectedAppIndex = 1;
                else if (event.getPackageName().toString().equals("com.skype.raider") && prefs.getInt("skype", 0) == 1)
                    selectedAppIndex = 2;
                else if (event.getPackageName().toString().equals("com.bsb.hike") && prefs.getInt("hike", 0) == 1)
                    selectedAppIndex = 3;
                else if (event.getPackageName().toString().equals("com.instagram.android") && prefs.getInt("insta", 0) == 1)
                    selectedAppIndex = 4;
                else if (event.getPackageName().toString().equals("com.zhiliaoapp.musically") && prefs.getInt("tiktok", 0) == 1)
                    selectedAppIndex = 5;
                else if (event.getPackageName().toString().equals("com.google.android.youtube") && prefs.getInt("youtube", 0) == 1)
                    selectedAppIndex = 6;
                else if (event.getPackageName().toString().equals("com.snapchat.android") && prefs.getInt("snapchat", 0) == 1)
                    selectedAppIndex = 7;
                else
                    selectedAppIndex = 0;
                broadcastSelectedApp();
            }
        }

        Log.i("NavBarService", "onAccessibilityEvent");

        final String classText = (String.valueOf(event.getClassName()));

        Log.v("homepressed", classText + "," + event.getPackageName()+ "");

        // A launcher class or an event text of "[Home]" is taken as the home screen being reached.
        if(classText.equals("com.android.launcher3.Launcher") || classText.equals("com.huawei.android.launcher.unihome.UniHomeLauncher") || event.getText().toString().equals("[Home]"))
        {
            AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotation_anim);
        }

        KeyguardManager myKM = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
        boolean inKeyguardRestrictedInputMode = myKM.inKeyguardRestrictedInputMode();
        // While the lock screen is up no restart is requested. Otherwise each event sends
        // "restart_service", which reaches the receiver registered in onServiceConnected.
        if( inKeyguardRestrictedInputMode) {
            Log.v("LockedScreen", "locked");
        } else {
            sendBroadcast(new Intent("restart_service"));
        }

        Log.v("powerbuttonpressed", event.toString() + "," + inKeyguardRestrictedInputMode);
    }

    @Override
    public void onInterrupt() {
        Log.i("NavBarService", "Color_SublimeNavBarService interrupted");
    }

    @Override
    public boolean onGesture(int gestureId) {
        if (gestureId == AccessibilityService.GESTURE_SWIPE_DOWN) {
            Log.v("homepressed", "Gesture Home Pressed");
        }

        return super.onGesture(gestureId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("NavBarService", "onConfigurationChanged");
        Log.i("NavBarService", "Orientation is: " + (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "unknown"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("NavBarService", "Color_SublimeNavBarService destroyed");
        // Pairs with the registration in onServiceConnected.
        unregisterReceiver(restartReceiver);
    }

    @Override
    public CharSequence format(int progress, int max) {
        return null;
    }

    /**
     * Sends "which" = "SelectedAppNavBar" and "app" = the index 0..7 under the "getting_data"
     * action, the same action MainActivity uses for its own commands.
     */
    public final void broadcastSelectedApp()
    {
        Intent i = new Intent("getting_data");
        i.putExtra("which", "SelectedAppNavBar");
        i.putExtra("app", selectedAppIndex);

        sendBroadcast(i);
    }
}
