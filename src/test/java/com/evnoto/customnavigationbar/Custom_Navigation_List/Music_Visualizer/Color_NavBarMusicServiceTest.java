/*
 * Checks the visualizer bar service. With Viz on and the overlay allowed, it adds its overlay
 * window and draws each capture in the stored style and colour. A broadcast sent after Viz is
 * turned off makes it stop itself. Destroying it removes the window and starts it again. Without
 * the overlay permission it creates no overlay, yet it still destroys without error.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Music_Visualizer;

import static com.evnoto.customnavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import java.util.Arrays;

import com.evnoto.customnavigationbar.DeviceVisualizerShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceVisualizerShadow.class)
public class Color_NavBarMusicServiceTest {
    @Test
    public void itDrawsEachCapturedWaveformAndStopsWhenVizGoesOff() {
        // Style and colour are stored before create, so the service's view starts with style 1 and
        // colour 0xFF00FF00, both checked below.
        prefs().edit().putBoolean("Viz", true).putInt("musicstyle", 1).putInt("colorval", 0xFF00FF00).commit();
        ShadowSettings.setCanDrawOverlays(true);
        Color_NavBarMusicService service = Robolectric.buildService(Color_NavBarMusicService.class).create().get();
        assertTrue(windows(service.mWindowManager).contains(service.mOverlayView));

        // 1024 bytes match the capture size DeviceVisualizerShadow starts at, so the whole capture
        // buffer is overwritten.
        byte[] waveform = new byte[1024];
        Arrays.fill(waveform, (byte) 7);
        Color_NavBarMusicMainActivityTest.feed(service.mVisualizer, waveform);
        assertArrayEquals(waveform, service.mVisualizerView.waveform);
        assertEquals(1, service.mVisualizerView.drawMode);
        assertEquals(0xFF00FF00, service.mVisualizerView.paint.getColor());

        prefs().edit().putBoolean("Viz", false).commit();
        // The broadcast names VizNavBar as its target, and with Viz now false in the preferences
        // the service stops itself.
        app().sendBroadcast(new Intent("music_change_style").putExtra("which", "VizNavBar"));
        idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void destroyedItTakesItsOverlayWindowAwayBeforeStartingAgain() {
        prefs().edit().putBoolean("Viz", true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<Color_NavBarMusicService> controller = Robolectric.buildService(Color_NavBarMusicService.class).create();
        WindowManager windowManager = controller.get().mWindowManager;
        View overlay = controller.get().mOverlayView;
        controller.destroy();
        assertFalse(windows(windowManager).contains(overlay));
        // Destroy also starts the service again, which shows up as the app's next started service.
        assertEquals(Color_NavBarMusicService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withoutTheOverlayPermissionItStillStopsCleanly() {
        ShadowSettings.setCanDrawOverlays(false);
        ServiceController<Color_NavBarMusicService> controller = Robolectric.buildService(Color_NavBarMusicService.class).create();
        // With no overlay there is no view to remove, and the destroy call below must still
        // complete.
        assertNull(controller.get().mOverlayView);
        controller.destroy();
    }
}
