/*
 * Drives the overlay-permission gate activity. With drawing over other apps denied, it must show a
 * dialog titled Overlay Permission. That dialog's positive button opens the overlay settings for
 * this package, and its negative button finishes the activity. Once the permission is granted, a
 * pause and resume must move on to MainActivity and finish the gate. Each test sets the overlay
 * flag before setup(), so the activity already sees it during create, start and resume.
 */
package com.evnoto.customnavigationbar;

import static com.evnoto.customnavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class Color_InitializationActTest {
    @Test
    public void withoutOverlayPermissionTheDialogAllowsOrCloses() {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<Color_InitializationAct> controller = Robolectric.buildActivity(Color_InitializationAct.class).setup();
        Color_InitializationAct gate = controller.get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Overlay Permission", shadowOf(dialog).getTitle().toString());
        // No activity is started until the user answers the dialog.
        assertNull(shadowOf(gate).peekNextStartedActivity());

        // Idling after the click lets any posted work run before the started intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(gate).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The settings screen is aimed at this app alone, by a package: URI built from the
        // activity's own package name.
        assertEquals("package:" + gate.getPackageName(), settings.getDataString());

        // The dialog shown after the resume is fetched again instead of reusing the first
        // reference.
        controller.pause().resume();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(gate.isFinishing());
    }

    @Test
    public void withOverlayPermissionItGoesOnToMainAndItsButtonOpensAccessibility() {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<Color_InitializationAct> controller = Robolectric.buildActivity(Color_InitializationAct.class).setup();
        Color_InitializationAct gate = controller.get();
        // The start button works before the permission is granted and goes to the accessibility
        // settings.
        gate.findViewById(R.id.b_start_stop_service).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(gate).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // The newly granted permission is only acted on at the next resume, where the gate
        // forwards to MainActivity and finishes itself.
        controller.pause().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }
}
