/*
 * Ties the right slot to the preference key emojithree, the picker image emojithree and the
 * preview image emojithreenav.
 */
package navigation;

import com.evnoto.customnavigationbar.R;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;

/**
 * The tapped sticker becomes the right emoji (emojithree).
 */
public class RightAdapterListener extends EmojiSlotListener {
    public RightAdapterListener(Color_NavBarEmojiOnNavigation screen) {
        super(screen, "emojithree", R.id.emojithree, R.id.emojithreenav);
    }
}
