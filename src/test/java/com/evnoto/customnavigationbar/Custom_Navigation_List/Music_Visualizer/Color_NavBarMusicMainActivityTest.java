/*
 * Checks the visualizer editor: its preview draws what the Visualizer captures, and its style and
 * colour choices reach the preview, the preferences and a broadcast to the bar. It also checks
 * that the play and pause buttons send media keys and that leaving the screen releases the
 * Visualizer. The second test turns the visualizer bar on through its hint and off through its
 * toggle. feed is shared with the service test, and both run under DeviceVisualizerShadow so
 * capture sizes match a device.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Music_Visualizer;

import static com.evnoto.customnavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ToggleButton;

import com.evnoto.customnavigationbar.DeviceVisualizerShadow;
import com.evnoto.customnavigationbar.R;
import com.flask.colorpicker.ColorPickerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVisualizer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceVisualizerShadow.class)
public class Color_NavBarMusicMainActivityTest {
    /** Plays the given waveform into the visualizer and has it capture it. */
    static void feed(Visualizer visualizer, final byte[] waveform) {
        // feed replaces the shadow's audio source with one that copies the given bytes, then fires
        // a capture so listeners get them at once. Only as many bytes as both arrays hold are
        // copied, so a shorter waveform leaves the rest of the buffer as it was.
        ShadowVisualizer shadow = Shadow.extract(visualizer);
        shadow.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] into) {
                System.arraycopy(waveform, 0, into, 0, Math.min(into.length, waveform.length));
                return Visualizer.SUCCESS;
            }
        });
        shadow.triggerDataCapture();
    }

    @Test
    public void previewStyleColourAndMusicKeys() {
        ActivityController<Color_NavBarMusicMainActivity> controller = Robolectric.buildActivity(Color_NavBarMusicMainActivity.class).setup();
        Color_NavBarMusicMainActivity screen = controller.get();
        // Sizing the waveform from getCaptureSize, 1024 under DeviceVisualizerShadow, fills the
        // whole capture buffer, so the preview's array can be compared byte for byte.
        byte[] waveform = new byte[screen.visualizer.getCaptureSize()];
        Arrays.fill(waveform, (byte) 40);
        feed(screen.visualizer, waveform);
        assertArrayEquals(waveform, screen.visualizerView.waveform);
        assertEquals(0, screen.visualizerView.drawMode);

        // Picking styleCard sets style 2, and the preview, the musicstyle preference and the
        // applystyle extra must all carry that same number.
        screen.styleButton.performClick();
        screen.styleCard.performClick();
        assertEquals(2, screen.visualizerView.drawMode);
        assertEquals(2, prefs().getInt("musicstyle", -1));
        assertEquals(2, lastBroadcast("music_change_style", "VizNavBar").getIntExtra("applystyle", -1));

        screen.colorButton.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = (ColorPickerView) shadowOf(dialog).getView();
        // At the exact centre dx and dy are 0, so the wheel takes ring 0, dot 0; saturation 0 at
        // full value gives 0xFFFFFFFF.
        long now = SystemClock.uptimeMillis();
        // The wheel's centre dot is white.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFFFFFFFF, prefs().getInt("colorval", 0));
        assertEquals(0xFFFFFFFF, screen.visualizerView.paint.getColor());
        assertEquals(0xFFFFFFFF, lastBroadcast("music_change_style", "VizNavBar").getIntExtra("colorval", 0));

        screen.playButton.performClick();
        screen.pauseButton.performClick();
        AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
        // Pause is looked for at index 2, so the test expects the play press to leave two
        // dispatched events, at indices 0 and 1.
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY, shadowOf(audio).getDispatchedMediaKeyEvents().get(0).getKeyCode());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PAUSE, shadowOf(audio).getDispatchedMediaKeyEvents().get(2).getKeyCode());

        // A released Visualizer throws IllegalStateException from getEnabled, so the throw below
        // shows that leaving the screen released it.
        controller.userLeaving();
        assertThrows(IllegalStateException.class, () -> screen.visualizer.getEnabled());
    }

    @Test
    public void hintStartsTheVisualizerBarAndTheToggleStopsIt() {
        Color_NavBarMusicMainActivity screen = Robolectric.buildActivity(Color_NavBarMusicMainActivity.class).setup().get();
        tapHint(screen, R.id.visualizationtoggle);
        assertTrue(prefs().getBoolean("Viz", false));
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(Color_NavBarMusicService.class.getName(), started.getComponent().getClassName());

        // A plain click on the checked toggle turns it off, stores Viz as false and sends the
        // music_change_style broadcast that the music service reacts to.
        screen.findViewById(R.id.visualizationtoggle).performClick();
        assertFalse(((ToggleButton) screen.findViewById(R.id.visualizationtoggle)).isChecked());
        assertFalse(prefs().getBoolean("Viz", true));
        assertNotNull(lastBroadcast("music_change_style", "VizNavBar"));
        tapHint(screen, R.id.visualizationtoggle);
        assertTrue(((ToggleButton) screen.findViewById(R.id.visualizationtoggle)).isChecked());
    }
}
