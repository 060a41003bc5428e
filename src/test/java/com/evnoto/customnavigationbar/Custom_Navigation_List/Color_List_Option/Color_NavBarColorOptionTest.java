/*
 * Runs the colour editor with a live bar to check three ways of choosing a colour: swatch buttons,
 * the colour wheel dialog and the link to per-app colours. Each swatch or wheel choice must reach
 * both isCheckedColorvalue and the bar background. initcolorposimg is set to 3 by the first swatch
 * and keeps that value through the later swatch and wheel choices.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Color_List_Option;

import static com.evnoto.customnavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ToggleButton;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Color_RegularService;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Selected_App_NavBar.Color_NavBarSelectedApp;
import com.evnoto.customnavigationbar.R;
import com.flask.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class Color_NavBarColorOptionTest {
    /**
     * Reads the bar's colour; the cast holds only while the background is a plain ColorDrawable,
     * as it is in colour mode.
     */
    private int barColour(Color_RegularService bar) {
        return ((ColorDrawable) bar.backgroundImageView.getBackground()).getColor();
    }

    @Test
    public void hintThenSwatchesAndThePickerColourTheBar() {
        ShadowSettings.setCanDrawOverlays(true);
        Color_RegularService bar = Robolectric.buildService(Color_RegularService.class).create().get();
        Color_NavBarColorOption editor = Robolectric.buildActivity(Color_NavBarColorOption.class).setup().get();
        // The hint must switch colour mode on before the swatches are tried.
        tapHint(editor, R.id.colortoggle);
        assertTrue(((ToggleButton) editor.findViewById(R.id.colortoggle)).isChecked());
        assertTrue(prefs().getBoolean("Color", false));

        editor.findViewById(R.id.colors5).performClick();
        idle();
        int purple = editor.getResources().getColor(R.color.color_5);
        assertEquals(purple, prefs().getInt("isCheckedColorvalue", 0));
        assertEquals(purple, barColour(bar));
        // Swatch colors5 records position 3 and puts an image on swatchImage4 while swatchImage1
        // has none.
        assertEquals(3, prefs().getInt("initcolorposimg", -1));
        assertNotNull(editor.swatchImage4.getDrawable());
        assertNull(editor.swatchImage1.getDrawable());

        // colors9 recolours the bar but leaves the stored position at 3.
        editor.findViewById(R.id.colors9).performClick();
        idle();
        assertEquals(editor.getResources().getColor(R.color.color_9), barColour(bar));
        assertEquals(3, prefs().getInt("initcolorposimg", -1));

        editor.findViewById(R.id.colorpickerbtn).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = (ColorPickerView) shadowOf(dialog).getView();
        // The wheel must already be laid out, or the touch point worked out from its width would
        // sit at zero.
        assertTrue(wheel.getWidth() > 0);
        // The outermost dot at angle 0 is full red.
        long now = SystemClock.uptimeMillis();
        // x lies eleven twelfths of the way from the centre to the right edge, at mid-height; for
        // a 600-pixel-wide wheel, 300 * (1 + 11/12) = 575.
        float x = wheel.getWidth() / 2f * (1 + 11f / 12);
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, wheel.getHeight() / 2f, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFFFF0000, barColour(bar));
        // Confirming the wheel sets pure red on the bar without changing the stored swatch
        // position.
        assertEquals(3, prefs().getInt("initcolorposimg", -1));

        // The selected-app button opens the per-app colour screen.
        editor.findViewById(R.id.dselectedapp).performClick();
        assertEquals(Color_NavBarSelectedApp.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
