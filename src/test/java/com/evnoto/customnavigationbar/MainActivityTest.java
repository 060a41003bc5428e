/*
 * Checks the main screen's three effects. Its toggle stores MainCheck and starts the bar service,
 * whose nav bar view then sits in the window manager. A second click stores false and stops that
 * service. The creation button opens the style list.
 */
package com.evnoto.customnavigationbar;

import static com.evnoto.customnavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ToggleButton;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Color_NavBarCustomNavigationList;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Color_RegularService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void toggleStartsAndStopsTheBarAndCreationOpensTheStyleList() {
        // The overlay is allowed before the screen is built, so the bar service started by the
        // toggle can add its window.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ToggleButton toggle = main.findViewById(R.id.maintoggle);

        toggle.performClick();
        assertTrue(prefs().getBoolean("MainCheck", false));
        // The bar service instance comes from what the toggle started, not from the test building
        // one.
        Color_RegularService bar = startedService(Color_RegularService.class);
        assertTrue(windows(bar.windowManager).contains(bar.navBarView));

        toggle.performClick();
        idle();
        assertFalse(prefs().getBoolean("MainCheck", true));
        assertEquals(Color_RegularService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());

        main.findViewById(R.id.creation).performClick();
        assertEquals(Color_NavBarCustomNavigationList.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
