/*
 * Checks the per-app colour screen. Its master toggle stays disabled until the Color preference is
 * on, and the hint then turns SelectedApp on. The instagram toggle flips its preference between 1
 * and 0, and a colour pick is stored only when the positive button closes the dialog. A
 * getting_data broadcast naming the selected-app bar and an app number then makes the running bar
 * service show the stored colour as its background.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Selected_App_NavBar;

import static com.evnoto.customnavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ToggleButton;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Color_RegularService;
import com.evnoto.customnavigationbar.R;
import com.flask.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class Color_NavBarSelectedAppTest {
    /**
     * Opens the colour dialog from the given picker button and touches full red on its wheel, then
     * returns the dialog so the caller decides which button closes it.
     */
    private AlertDialog openPicker(Color_NavBarSelectedApp screen, int pickerId) {
        screen.findViewById(pickerId).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = (ColorPickerView) shadowOf(dialog).getView();
        long now = SystemClock.uptimeMillis();
        // The outermost dot at angle 0 is full red.
        float x = wheel.getWidth() / 2f * (1 + 11f / 12);
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, wheel.getHeight() / 2f, 0));
        return dialog;
    }

    @Test
    public void masterToggleNeedsColourAndTheHintTurnsItOn() {
        Color_NavBarSelectedApp screen = Robolectric.buildActivity(Color_NavBarSelectedApp.class).setup().get();
        assertFalse(screen.findViewById(R.id.selectedapptoggle).isEnabled());

        prefs().edit().putBoolean("Color", true).commit();
        // A fresh screen is built after storing Color, since the first one, set up without it,
        // keeps its toggle disabled.
        screen = Robolectric.buildActivity(Color_NavBarSelectedApp.class).setup().get();
        assertTrue(screen.findViewById(R.id.selectedapptoggle).isEnabled());
        tapHint(screen, R.id.selectedapptoggle);
        assertTrue(((ToggleButton) screen.findViewById(R.id.selectedapptoggle)).isChecked());
        assertTrue(prefs().getBoolean("SelectedApp", false));
    }

    @Test
    public void appTogglesAndPickersStoreWhatTheBarReads() {
        prefs().edit().putBoolean("Color", true).putBoolean("SelectedApp", true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        Color_RegularService bar = Robolectric.buildService(Color_RegularService.class).create().get();
        Color_NavBarSelectedApp screen = Robolectric.buildActivity(Color_NavBarSelectedApp.class).setup().get();

        screen.findViewById(R.id.dtoggleinstagram).performClick();
        assertEquals(1, prefs().getInt("insta", 0));
        screen.findViewById(R.id.dtoggleinstagram).performClick();
        assertEquals(0, prefs().getInt("insta", 1));

        // Cancelling must leave this picker's colour key unwritten even though the wheel was
        // touched.
        openPicker(screen, R.id.colorpickerforskype).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(prefs().contains("colorwtsapp2131361897"));

        openPicker(screen, R.id.colorpickerforskype).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button stores the touched red under the same key the cancel left empty.
        assertEquals(0xFFFF0000, prefs().getInt("colorwtsapp2131361897", 0));
        // The test expects the bar, asked for app 2, to read the colour the skype picker just
        // stored and paint it as its background.
        app().sendBroadcast(new Intent("getting_data").putExtra("which", "SelectedAppNavBar").putExtra("app", 2));
        idle();
        assertEquals(0xFFFF0000, ((ColorDrawable) bar.backgroundImageView.getBackground()).getColor());
    }
}
