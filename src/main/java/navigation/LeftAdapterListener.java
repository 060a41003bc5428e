/*
 * Ties the left slot to the preference key emojione, the picker image emojione and the preview
 * image emojionenav.
 */
package navigation;

import com.evnoto.customnavigationbar.R;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;

/**
 * The tapped sticker becomes the left emoji (emojione).
 */
public class LeftAdapterListener extends EmojiSlotListener {
    public LeftAdapterListener(Color_NavBarEmojiOnNavigation screen) {
        super(screen, "emojione", R.id.emojione, R.id.emojionenav);
    }
}
