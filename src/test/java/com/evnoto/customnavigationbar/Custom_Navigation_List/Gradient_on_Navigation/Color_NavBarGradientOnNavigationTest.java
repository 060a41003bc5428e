/*
 * Checks the gradient editor from switching it on through its hint to pushing a gradient onto the
 * running bar service with the set button. The colours come from taps on three sliders and the
 * shape from a toggle. The bar service is created before the editor so the set click has a bar to
 * paint. A second editor built from scratch then shows the choice was kept and is read back into
 * both the preview and the sliders.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Gradient_on_Navigation;

import static com.evnoto.customnavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;

import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ToggleButton;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Color_RegularService;
import com.evnoto.customnavigationbar.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class Color_NavBarGradientOnNavigationTest {
    /** Taps a slider's colour bar at the given share of its length. */
    private static void tap(ColorSeekBar slider, float share) {
        long now = SystemClock.uptimeMillis();
        // The usable colour bar starts half a thumb in from each end, so share 0 lands at the
        // thumb's half-width and share 1 at the width minus that half-width; the share scales
        // linearly between them.
        float left = slider.px(slider.thumbHeight) / 2, right = slider.getWidth() - left;
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left + (right - left) * share, 5, 0));
    }

    @Test
    public void slidersAndShapeChangeThePreviewAndSetPutsItOnTheBar() {
        // Overlay drawing is allowed before the bar service is created, so the service has the
        // permission from its create step onward.
        ShadowSettings.setCanDrawOverlays(true);
        Color_RegularService bar = Robolectric.buildService(Color_RegularService.class).create().get();
        Color_NavBarGradientOnNavigation editor = Robolectric.buildActivity(Color_NavBarGradientOnNavigation.class).setup().get();
        tapHint(editor, R.id.gradienttoggle);
        assertTrue(((ToggleButton) editor.findViewById(R.id.gradienttoggle)).isChecked());
        assertTrue(prefs().getBoolean("Gradient", false));

        tap(editor.seekBarOne, 0f);
        tap(editor.seekBarTwo, 1f);
        tap(editor.seekBarThree, 0.5f);
        editor.findViewById(R.id.gradientshape).performClick();
        GradientDrawable preview = (GradientDrawable) editor.gradientContainer.getBackground();
        // The colours are expected in slider order, matching the taps at shares 0, 1 and 0.5 on
        // sliders one, two and three.
        int[] colours = {0xF5000000, 0xF5FFFFFF, 0xF500FF80};
        assertArrayEquals(colours, preview.getColors());
        assertEquals(GradientDrawable.RADIAL_GRADIENT, preview.getGradientType());

        // The same colours and shape must then appear on the bar's own image view, not only in the
        // editor's preview.
        editor.findViewById(R.id.dsetbtn).performClick();
        idle();
        GradientDrawable shown = (GradientDrawable) bar.backgroundImageView.getDrawable();
        assertArrayEquals(colours, shown.getColors());
        assertEquals(GradientDrawable.RADIAL_GRADIENT, shown.getGradientType());

        // A fresh editor reads the saved gradient back; slider two, tapped at share 1, comes back
        // at position 100, the end of its range.
        Color_NavBarGradientOnNavigation reopened = Robolectric.buildActivity(Color_NavBarGradientOnNavigation.class).setup().get();
        idle();
        assertArrayEquals(colours, ((GradientDrawable) reopened.gradientContainer.getBackground()).getColors());
        assertEquals(100, reopened.seekBarTwo.colorBarPosition);
        assertFalse(((ToggleButton) reopened.findViewById(R.id.gradientshape)).isChecked());
    }
}
