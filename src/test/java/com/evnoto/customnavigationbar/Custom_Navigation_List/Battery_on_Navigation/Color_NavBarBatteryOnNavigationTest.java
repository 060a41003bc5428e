/*
 * Runs the battery editor against a live bar service to check that each setting reaches the
 * overlay. The turn-on hint sets the Battery preference and shows the bar's progress strip. Each
 * style button stores its number in sp_battery_style and switches which battery view the bar
 * shows. The toggle turns battery display off again.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Battery_on_Navigation;

import static com.evnoto.customnavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ToggleButton;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Color_RegularService;
import com.evnoto.customnavigationbar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class Color_NavBarBatteryOnNavigationTest {
    @Test
    public void hintTurnsBatteryOnAndEachStyleReachesTheBar() {
        ShadowSettings.setCanDrawOverlays(true);
        Color_RegularService bar = Robolectric.buildService(Color_RegularService.class).create().get();
        Color_NavBarBatteryOnNavigation editor = Robolectric.buildActivity(Color_NavBarBatteryOnNavigation.class).setup().get();
        // With Battery unset, the bar starts with its battery strip hidden.
        assertEquals(View.GONE, bar.batteryProgressBar.getVisibility());

        tapHint(editor, R.id.batterytoggle);
        assertTrue(((ToggleButton) editor.findViewById(R.id.batterytoggle)).isChecked());
        assertTrue(prefs().getBoolean("Battery", false));
        assertEquals(View.VISIBLE, bar.batteryProgressBar.getVisibility());

        // The circular solid style is stored as 2, and the bar shows its circle view with style 2.
        editor.findViewById(R.id.batterycircularsolid).performClick();
        idle();
        assertEquals(2, prefs().getInt("sp_battery_style", -1));
        assertEquals(View.VISIBLE, bar.circleProgressBar.getVisibility());
        assertEquals(2, bar.circleProgressBar.style);

        // The percentage style shows the text and hides the circle, so only one style view is
        // visible at a time.
        editor.findViewById(R.id.batterypercentagetxt).performClick();
        idle();
        assertEquals(View.VISIBLE, bar.batteryText.getVisibility());
        assertEquals(View.GONE, bar.circleProgressBar.getVisibility());

        // Toggling off stores false and hides the percentage text on the bar.
        editor.findViewById(R.id.batterytoggle).performClick();
        idle();
        assertFalse(prefs().getBoolean("Battery", true));
        assertEquals(View.GONE, bar.batteryText.getVisibility());
    }
}
