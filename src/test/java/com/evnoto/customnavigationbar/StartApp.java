/*
 * The launcher activity is looked up through the package manager and loaded by class name, so the
 * run follows whatever the manifest declares as the launcher. The trip to the settings screen is
 * replayed through the activity controller's lifecycle calls around a delivered result. The screen
 * finally drawn is whichever activity the gate starts once it resumes with the permission in
 * place. Native graphics mode is needed so drawing the decor view fills the bitmap with real
 * pixels.
 */
package com.evnoto.customnavigationbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * Starts the app in its host as a user does: the launcher screen, "Allow" on its overlay dialog,
 * the permission granted on the settings screen, back to the app, and the screen it reaches drawn
 * to target/main-activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> gate = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(gate.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The permission is granted while the settings screen is in front, before the gate is
        // brought back.
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and stopping the gate, handing it the settings result, then restarting and
        // resuming replays leaving for settings and returning, so both the gate's result handling
        // and its resume handling run.
        gate.pause().stop();
        shadowOf(gate.get()).receiveResult(settings, Activity.RESULT_CANCELED, null);
        gate.restart().start().resume();

        Intent next = shadowOf(gate.get()).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size after setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-activity.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(main.getClass().getSimpleName() + " drawn to " + png.getAbsolutePath());
    }
}
