/*
 * Drives the emoji editor against a live bar. Three sticker lists fill the left, centre and right
 * slots. A centre or right sticker lands only after that slot's pen is tapped, while the left slot
 * takes one directly. A slider and two arrow buttons set the outer emojis' margins. The set button
 * stores everything and pushes it to the bar. A reopened editor shows the stored margins. Back
 * first collapses an expanded bottom sheet and finishes only after that.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Emoji_on_Navigation;

import static com.evnoto.customnavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Color_RegularService;
import com.evnoto.customnavigationbar.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class Color_NavBarEmojiOnNavigationTest {
    /**
     * Clicks the sticker at an adapter position; the holder must already be laid out, or
     * findViewHolderForAdapterPosition returns null.
     */
    private static void tapSticker(Color_NavBarEmojiOnNavigation editor, int listId, int position) {
        ((RecyclerView) editor.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Moves the slider down by the given amount, as a user does. */
    private static void slideDown(Color_NavBarEmojiOnNavigation editor, int amount) {
        // A DPAD_LEFT press moves a SeekBar down by its key increment, so setting the increment
        // first makes one press move exactly amount steps.
        editor.emojiSeekBar.setKeyProgressIncrement(amount);
        editor.emojiSeekBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
    }

    private static int marginStart(View view) {
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).getMarginStart();
    }

    private static int marginEnd(View view) {
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).getMarginEnd();
    }

    @Test
    public void stickersArrowsAndSliderSetTheEmojisThatTheBarShows() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Color_RegularService bar = Robolectric.buildService(Color_RegularService.class).create().get();
        Color_NavBarEmojiOnNavigation editor = Robolectric.buildActivity(Color_NavBarEmojiOnNavigation.class).setup().get();
        tapHint(editor, R.id.emojitoggle);
        assertTrue(((ToggleButton) editor.findViewById(R.id.emojitoggle)).isChecked());
        assertTrue(prefs().getBoolean("EmojiCheck", false));
        awaitPicture(editor.emojiTwoNav);

        // Before the centre pen is chosen, a centre sticker is not stored.
        tapSticker(editor, R.id.emojirecyclercenter, 2);
        assertFalse(prefs().contains("emojitwo"));
        tapSticker(editor, R.id.emojirecycler, 0);
        editor.findViewById(R.id.emojicenterpen).performClick();
        tapSticker(editor, R.id.emojirecyclercenter, 2);
        editor.findViewById(R.id.emojirightpen).performClick();
        tapSticker(editor, R.id.emojirecyclerright, 1);
        // Each slot stores the adapter position of its sticker: left 0, centre 2, right 1.
        assertEquals(0, prefs().getInt("emojione", -1));
        assertEquals(2, prefs().getInt("emojitwo", -1));
        assertEquals(1, prefs().getInt("emojithree", -1));

        // The maximum is read first so it can be compared with the margin the long press gives.
        int farthest = editor.emojiSeekBar.getMax();
        // Sliding down 26 steps gives both outer emojis a margin of 26, at the start on the left
        // and at the end on the right.
        slideDown(editor, 26);
        assertEquals(26, marginStart(editor.emojiOneNav));
        assertEquals(26, marginEnd(editor.emojiThreeNav));
        // With the left emoji selected, a long press on the right arrow pushes its start margin to
        // the slider maximum.
        editor.findViewById(R.id.emojione).performClick();
        editor.btnRight.performLongClick();
        assertEquals(farthest, marginStart(editor.emojiOneNav));
        // With the right emoji selected, one tap on the left arrow moves its end margin from 26 to
        // 36, a step of 10.
        editor.findViewById(R.id.emojithree).performClick();
        editor.btnLeft.performClick();
        assertEquals(36, marginEnd(editor.emojiThreeNav));

        // The bar's centre picture is cleared, so awaitPicture proves that the set button reloaded
        // it.
        bar.emojiTwoView.setImageDrawable(null);
        editor.setEmojiButton.performClick();
        idle();
        // Set stores the margins adjusted by the arrows, not the slider's 26, and applies them to
        // the bar.
        assertEquals(farthest, prefs().getInt("margin_start", -1));
        assertEquals(36, prefs().getInt("margin_end", -1));
        assertEquals(farthest, marginStart(bar.emojiOneView));
        assertEquals(36, marginEnd(bar.emojiThreeView));
        assertEquals(View.VISIBLE, bar.emojiTwoView.getVisibility());
        awaitPicture(bar.emojiTwoView);
    }

    @Test
    public void reopenedItKeepsTheMarginsThatTheArrowsSetAfterTheSlider() {
        Color_NavBarEmojiOnNavigation editor = Robolectric.buildActivity(Color_NavBarEmojiOnNavigation.class).setup().get();
        // Slider to 26, then one right-arrow tap on the left emoji: 26 + 10 = 36 at its start,
        // while the right emoji keeps 26.
        slideDown(editor, 26);
        editor.findViewById(R.id.emojione).performClick();
        editor.btnRight.performClick();
        editor.setEmojiButton.performClick();

        // A second editor is built from scratch, so the margins it shows come only from stored
        // preferences.
        Color_NavBarEmojiOnNavigation reopened = Robolectric.buildActivity(Color_NavBarEmojiOnNavigation.class).setup().get();
        assertEquals(36, marginStart(reopened.emojiOneNav));
        assertEquals(26, marginEnd(reopened.emojiThreeNav));
        reopened.setEmojiButton.performClick();
        assertEquals(36, prefs().getInt("margin_start", -1));
        // Seekprogress holds the maximum minus 26, the slider position after the 26-step slide.
        assertEquals(reopened.emojiSeekBar.getMax() - 26, prefs().getInt("Seekprogress", -1));
    }

    @Test
    public void backFirstCollapsesAnExpandedSheet() {
        Color_NavBarEmojiOnNavigation editor = Robolectric.buildActivity(Color_NavBarEmojiOnNavigation.class).setup().get();
        // The sheet is expanded and idled so its state has settled before back is pressed.
        editor.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, editor.bottomSheetBehavior.getState());
        // The first back only collapses the sheet, and the activity stays open.
        editor.onBackPressed();
        idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, editor.bottomSheetBehavior.getState());
        assertFalse(editor.isFinishing());
        // With the sheet collapsed, back finishes the editor.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
