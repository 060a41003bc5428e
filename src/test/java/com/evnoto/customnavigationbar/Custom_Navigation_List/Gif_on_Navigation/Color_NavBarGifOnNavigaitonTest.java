/*
 * Checks the GIF background editor. The turn-on hint sets the Gif preference. Tapping a GIF in the
 * list stores its position as animation_pos, and the live bar then loads that GIF. The GIF button
 * turns the mode on and broadcasts GifNavBar.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Gif_on_Navigation;

import static com.evnoto.customnavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;

import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Color_RegularService;
import com.evnoto.customnavigationbar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class Color_NavBarGifOnNavigaitonTest {
    @Test
    public void hintThenATappedGifGoesOnTheBar() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Color_RegularService bar = Robolectric.buildService(Color_RegularService.class).create().get();
        Color_NavBarGifOnNavigaiton editor = Robolectric.buildActivity(Color_NavBarGifOnNavigaiton.class).setup().get();
        tapHint(editor, R.id.giftoggle);
        assertTrue(((ToggleButton) editor.findViewById(R.id.giftoggle)).isChecked());
        assertTrue(prefs().getBoolean("Gif", false));

        RecyclerView list = editor.findViewById(R.id.animationbgrecycler);
        // The list offers three GIFs, at positions 0 to 2.
        assertEquals(3, list.getAdapter().getItemCount());
        // Clearing the bar's picture first means awaitPicture passes only once the tapped GIF has
        // loaded.
        bar.backgroundImageView.setImageDrawable(null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping position 1 stores 1 as animation_pos.
        assertEquals(1, prefs().getInt("animation_pos", -1));
        awaitPicture(bar.backgroundImageView);
    }

    @Test
    public void theGifButtonTurnsTheGifBarOn() {
        Color_NavBarGifOnNavigaiton editor = Robolectric.buildActivity(Color_NavBarGifOnNavigaiton.class).setup().get();
        // The gifonnav button checks the toggle itself, without the hint.
        editor.findViewById(R.id.gifonnav).performClick();
        assertTrue(((ToggleButton) editor.findViewById(R.id.giftoggle)).isChecked());
        assertTrue(prefs().getBoolean("Gif", false));
        // The button also broadcasts getting_data with which GifNavBar, so a running bar redraws.
        assertNotNull(lastBroadcast("getting_data", "GifNavBar"));
    }
}
