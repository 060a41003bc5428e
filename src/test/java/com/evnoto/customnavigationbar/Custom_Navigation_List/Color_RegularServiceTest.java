/*
 * Tests the overlay bar service directly. At create it must draw whatever the stored preferences
 * select. After that it redraws one part per getting_data broadcast, choosing the part by the
 * which extra. The battery level comes from the system's ACTION_BATTERY_CHANGED broadcast and is
 * mirrored into the text, the circle and the progress strip. The tests commit preferences before
 * the broadcast that makes the service act on them. The gradient and the battery style travel in
 * the intent instead.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List;

import static com.evnoto.customnavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import gradientnav.GradientModel;

@RunWith(RobolectricTestRunner.class)
public class Color_RegularServiceTest {
    /**
     * Grants the overlay permission before create, so the bar view is added and the view fields
     * read by the tests are set.
     */
    private Color_RegularService startBar() {
        ShadowSettings.setCanDrawOverlays(true);
        return Robolectric.buildService(Color_RegularService.class).create().get();
    }

    /**
     * Idling after sending lets the registered receiver run on the main looper before any
     * assertion.
     */
    private void send(String which) {
        app().sendBroadcast(new Intent("getting_data").putExtra("which", which));
        idle();
    }

    @Test
    public void onStartItDrawsTheStoredColourEmojisAndBatteryAndTheBatteryLevel() throws Exception {
        // Colour, emoji and battery are all on, with emoji margins 25 and 35 and battery style 3.
        prefs().edit().putBoolean("Color", true).putInt("isCheckedColorvalue", 0xFF123456)
                .putBoolean("EmojiCheck", true).putInt("margin_start", 25).putInt("margin_end", 35)
                .putBoolean("Battery", true).putInt("sp_battery_style", 3).commit();
        Color_RegularService bar = startBar();

        assertEquals(0xFF123456, ((ColorDrawable) bar.backgroundImageView.getBackground()).getColor());
        assertEquals(View.VISIBLE, bar.emojiOneView.getVisibility());
        // The stored margins go into the layout params: 25 at the start of the first emoji and 35
        // at the end of the third.
        assertEquals(25, ((FrameLayout.LayoutParams) bar.emojiOneView.getLayoutParams()).getMarginStart());
        assertEquals(35, ((FrameLayout.LayoutParams) bar.emojiThreeView.getLayoutParams()).getMarginEnd());
        // The middle emoji is loaded by Glide on another thread, so the test waits for the
        // picture.
        awaitPicture(bar.emojiTwoView);
        assertEquals(View.VISIBLE, bar.batteryText.getVisibility());
        // Style 3 shows the percentage text and keeps the circle hidden.
        assertEquals(View.GONE, bar.circleProgressBar.getVisibility());

        // With only the level extra set to 57, all three battery views must show 57.
        app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57));
        idle();
        assertEquals("57%", bar.batteryText.getText().toString());
        assertEquals(57, bar.circleProgressBar.progress);
        assertEquals(57, bar.batteryProgressBar.getProgress());
    }

    @Test
    public void eachBroadcastRedrawsThePartItNames() throws Exception {
        Color_RegularService bar = startBar();
        // With no preferences stored, the emojis start hidden.
        assertEquals(View.GONE, bar.emojiOneView.getVisibility());

        // image_pos 1 makes ImageNavBar put a bitmap picture on the background.
        prefs().edit().putBoolean("Image", true).putInt("image_pos", 1).commit();
        send("ImageNavBar");
        assertTrue(bar.backgroundImageView.getDrawable() instanceof BitmapDrawable);

        prefs().edit().putBoolean("Image", false).putBoolean("Gradient", true).commit();
        // The gradient travels in the intent as a GradientModel; colours 1, 2, 3 and the radial
        // type must come back unchanged on the drawable.
        app().sendBroadcast(new Intent("getting_data").putExtra("which", "GradientNavBar")
                .putExtra("gradient", new GradientModel(1, 2, 3, GradientDrawable.RADIAL_GRADIENT)));
        idle();
        GradientDrawable gradient = (GradientDrawable) bar.backgroundImageView.getDrawable();
        assertArrayEquals(new int[]{1, 2, 3}, gradient.getColors());
        assertEquals(GradientDrawable.RADIAL_GRADIENT, gradient.getGradientType());

        prefs().edit().putBoolean("Gradient", false).putBoolean("Gif", true).putInt("animation_pos", 2).commit();
        // The old picture is cleared, so awaitPicture passes only once the GIF at animation_pos 2
        // has loaded.
        bar.backgroundImageView.setImageDrawable(null);
        send("GifNavBar");
        awaitPicture(bar.backgroundImageView);
        // GifNavBar must leave the Gradient flag false.
        assertFalse(prefs().getBoolean("Gradient", true));

        prefs().edit().putBoolean("Battery", true).commit();
        // Here the style comes from the battery_style extra: 1 shows the circle with style 1.
        app().sendBroadcast(new Intent("getting_data").putExtra("which", "BatteryNavBar").putExtra("battery_style", 1));
        idle();
        assertEquals(View.VISIBLE, bar.circleProgressBar.getVisibility());
        assertEquals(1, bar.circleProgressBar.style);
    }

    @Test
    public void withoutTheOverlayPermissionItDrawsNothingYetTheMainToggleStillStopsIt() {
        // With the overlay permission denied, the service is created but never builds navBarView.
        ShadowSettings.setCanDrawOverlays(false);
        prefs().edit().putBoolean("Color", true).putBoolean("EmojiCheck", true).commit();
        Color_RegularService bar = Robolectric.buildService(Color_RegularService.class).create().get();
        assertNull(bar.navBarView);

        // Colour and emoji broadcasts must pass without throwing while there is no view, and
        // maintoggle must still stop the service.
        send("ColorNavBar");
        send("EmojiNavBar");
        send("maintoggle");
        assertEquals(Color_RegularService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }
}
