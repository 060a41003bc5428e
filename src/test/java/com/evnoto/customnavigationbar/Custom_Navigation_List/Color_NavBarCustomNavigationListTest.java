/*
 * Drives the main list of bar styles and checks what each toggle writes to preferences and
 * broadcasts as getting_data. Color, Image, Gif and Gradient act as one exclusive group: checking
 * one unchecks the others. That holds at once and again when the screen resumes. The emoji and
 * battery flags stay on alongside them. The main toggle and the visualizer toggle start services.
 * A double tap on a tile opens its editor once, and the back arrow closes the list.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List;

import static com.evnoto.customnavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ToggleButton;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Color_List_Option.Color_NavBarColorOption;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Music_Visualizer.Color_NavBarMusicService;
import com.evnoto.customnavigationbar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Color_NavBarCustomNavigationListTest {
    @Test
    public void hintTurnsTheMainToggleOnAndStartsTheBar() {
        Color_NavBarCustomNavigationList list = Robolectric.buildActivity(Color_NavBarCustomNavigationList.class).setup().get();
        // The hint tap is what checks the main toggle; nothing is clicked directly.
        tapHint(list, R.id.maintoggle);
        assertTrue(((ToggleButton) list.findViewById(R.id.maintoggle)).isChecked());
        assertTrue(prefs().getBoolean("MainCheck", false));
        // The start the main toggle queued must be for the bar service itself, checked by the
        // class that startedService builds.
        assertEquals(Color_RegularService.class.getName(), startedService(Color_RegularService.class).getClass().getName());
    }

    @Test
    public void styleTogglesStayExclusiveAndEmojiAndBatteryStandAlone() {
        Color_NavBarCustomNavigationList list = Robolectric.buildActivity(Color_NavBarCustomNavigationList.class).setup().get();
        list.findViewById(R.id.colortogglemain).performClick();
        assertTrue(prefs().getBoolean("Color", false));
        // A style toggle both stores its flag and broadcasts getting_data, with which naming the
        // part to redraw, here ColorNavBar.
        assertNotNull(lastBroadcast("getting_data", "ColorNavBar"));

        // Emoji and battery are switched on before Image, to show that Image then clears only
        // Color.
        list.findViewById(R.id.emojitogglemain).performClick();
        list.findViewById(R.id.batterytogglemain).performClick();
        list.findViewById(R.id.imagetogglemain).performClick();
        assertFalse(prefs().getBoolean("Color", true));
        assertTrue(prefs().getBoolean("Image", false));
        // Image replaces Color both in preferences and on the toggle.
        assertFalse(((ToggleButton) list.findViewById(R.id.colortogglemain)).isChecked());
        assertNotNull(lastBroadcast("getting_data", "ImageNavBar"));

        // Gif then Gradient: the last one checked wins, and Image and Gif both end unchecked.
        list.findViewById(R.id.giftogglemain).performClick();
        list.findViewById(R.id.gradienttogglemain).performClick();
        assertTrue(prefs().getBoolean("Gradient", false));
        assertFalse(((ToggleButton) list.findViewById(R.id.imagetogglemain)).isChecked());
        assertFalse(((ToggleButton) list.findViewById(R.id.giftogglemain)).isChecked());
        // The emoji and battery flags set earlier survive all the style changes.
        assertTrue(prefs().getBoolean("EmojiCheck", false));
        assertTrue(prefs().getBoolean("Battery", false));
        // The battery toggle's broadcast is still found after the later style broadcasts, because
        // lastBroadcast matches by which.
        assertNotNull(lastBroadcast("getting_data", "BatteryNavBar"));
    }

    @Test
    public void aStyleCheckedOverAnotherComesBackAloneWhenTheScreenResumes() {
        ActivityController<Color_NavBarCustomNavigationList> controller = Robolectric.buildActivity(Color_NavBarCustomNavigationList.class).setup();
        Color_NavBarCustomNavigationList list = controller.get();
        // Gif and then Color are checked; after the resume only Color shows as checked.
        list.findViewById(R.id.giftogglemain).performClick();
        list.findViewById(R.id.colortogglemain).performClick();
        controller.pause().resume();
        assertTrue(((ToggleButton) list.findViewById(R.id.colortogglemain)).isChecked());
        assertFalse(((ToggleButton) list.findViewById(R.id.giftogglemain)).isChecked());

        // Gradient checked over Color likewise comes back alone after the next resume.
        list.findViewById(R.id.gradienttogglemain).performClick();
        controller.pause().resume();
        assertTrue(((ToggleButton) list.findViewById(R.id.gradienttogglemain)).isChecked());
        assertFalse(((ToggleButton) list.findViewById(R.id.colortogglemain)).isChecked());
    }

    @Test
    public void visualizerToggleStartsAndStopsTheVisualizerBar() {
        // The audio permission is granted before the screen is built, so the toggle runs with it
        // already held.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Color_NavBarCustomNavigationList list = Robolectric.buildActivity(Color_NavBarCustomNavigationList.class).setup().get();
        list.findViewById(R.id.visualizationtogglemain).performClick();
        idle();
        assertTrue(prefs().getBoolean("Viz", false));
        // Turning the visualizer on stores Viz and queues a start of the music service.
        assertEquals(Color_NavBarMusicService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());

        list.findViewById(R.id.visualizationtogglemain).performClick();
        idle();
        assertFalse(prefs().getBoolean("Viz", true));
        // Turning it off stores false and broadcasts music_change_style with which VizNavBar, not
        // getting_data.
        assertNotNull(lastBroadcast("music_change_style", "VizNavBar"));
    }

    @Test
    public void aTileOpensItsEditorOncePerTapAndBackCloses() {
        Color_NavBarCustomNavigationList list = Robolectric.buildActivity(Color_NavBarCustomNavigationList.class).setup().get();
        list.findViewById(R.id.customnavcolor).performClick();
        list.findViewById(R.id.customnavcolor).performClick();
        // Two taps in a row start the editor once: the first started activity is the colour
        // editor, and no second one is queued.
        assertEquals(Color_NavBarColorOption.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(list).getNextStartedActivity());

        // The back arrow finishes the list screen.
        list.findViewById(R.id.actionbackbtn).performClick();
        assertTrue(list.isFinishing());
    }
}
