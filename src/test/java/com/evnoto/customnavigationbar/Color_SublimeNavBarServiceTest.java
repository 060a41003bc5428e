/*
 * Checks the accessibility service that follows which app is in front. A window-state event from
 * an app that has its own colour must recolour the running bar. An event from any other app must
 * return the bar to the main colour. While the MainCheck preference is true, an event must also
 * start the bar service again. The bar and the tracker are real service instances in one
 * Robolectric process, so the assertions read the bar's views directly after idling the main
 * looper. onServiceConnected is called by hand before any event, standing in for Android's
 * binding.
 */
package com.evnoto.customnavigationbar;

import static com.evnoto.customnavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.view.accessibility.AccessibilityEvent;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Color_RegularService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class Color_SublimeNavBarServiceTest {
    /**
     * Builds the window-state-changed event that Android sends when a window of the given app
     * comes to the front.
     */
    private static AccessibilityEvent windowOf(String packageName) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        event.setClassName(packageName + ".Main");
        return event;
    }

    @Test
    public void aSelectedAppInFrontGivesTheBarItsColourAndAnyOtherTheMainColour() {
        // Sets colour mode with blue as the main colour, and turns on selected-app mode with
        // WhatsApp at index 1. WhatsApp's green is stored under "colorwtsapp" plus the picker view
        // id. commit() writes synchronously, so both services see these values.
        prefs().edit().putBoolean("Color", true).putInt("isCheckedColorvalue", 0xFF0000FF)
                .putBoolean("SelectedApp", true).putInt("whatsapp", 1).putInt("colorwtsapp" + R.id.colorpickerforwtsapp, 0xFF00FF00).commit();
        ShadowSettings.setCanDrawOverlays(true);
        // The overlay permission is granted and the bar is built first, so the tracker has a drawn
        // bar to recolour.
        Color_RegularService bar = Robolectric.buildService(Color_RegularService.class).create().get();
        Color_SublimeNavBarService tracker = Robolectric.buildService(Color_SublimeNavBarService.class).create().get();
        tracker.onServiceConnected();

        tracker.onAccessibilityEvent(windowOf("com.whatsapp"));
        idle();
        // The WhatsApp package maps to selectedAppIndex 1, and its green 0xFF00FF00 replaces the
        // main colour.
        assertEquals(1, tracker.selectedAppIndex);
        assertEquals(0xFF00FF00, ((ColorDrawable) bar.backgroundImageView.getBackground()).getColor());

        tracker.onAccessibilityEvent(windowOf("com.example.other"));
        idle();
        // An unknown package resets the index to 0, and the bar goes back to the blue main colour
        // 0xFF0000FF.
        assertEquals(0, tracker.selectedAppIndex);
        assertEquals(0xFF0000FF, ((ColorDrawable) bar.backgroundImageView.getBackground()).getColor());
    }

    @Test
    public void anEventStartsTheBarAgainOnlyWhileMainCheckIsOn() {
        Color_SublimeNavBarService tracker = Robolectric.buildService(Color_SublimeNavBarService.class).create().get();
        tracker.onServiceConnected();
        tracker.onAccessibilityEvent(windowOf("com.example.other"));
        idle();
        // With MainCheck unset, the event starts nothing, so no start is queued.
        assertNull(org.robolectric.Shadows.shadowOf(app()).getNextStartedService());

        prefs().edit().putBoolean("MainCheck", true).commit();
        tracker.onAccessibilityEvent(windowOf("com.example.other"));
        // After MainCheck is committed, the same kind of event queues a start of the bar service,
        // which startedService then runs.
        assertEquals(Color_RegularService.class.getName(), startedService(Color_RegularService.class).getClass().getName());
    }

    @Test
    public void afterAnInterruptItStillStartsTheBarAgainAndStopsCleanly() {
        prefs().edit().putBoolean("MainCheck", true).commit();
        ServiceController<Color_SublimeNavBarService> controller = Robolectric.buildService(Color_SublimeNavBarService.class).create();
        Color_SublimeNavBarService tracker = controller.get();
        tracker.onServiceConnected();
        // onInterrupt must not stop the tracker from handling later events.
        tracker.onInterrupt();
        tracker.onAccessibilityEvent(windowOf("com.example.other"));
        assertEquals(Color_RegularService.class.getName(), startedService(Color_RegularService.class).getClass().getName());
        // Destroying the service after an interrupt must complete without throwing.
        controller.destroy();
    }
}
