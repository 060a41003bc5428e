/*
 * Ties the centre slot to the preference key emojitwo, the picker image emojitwo and the preview
 * image emojitwonav.
 */
package navigation;

import com.evnoto.customnavigationbar.R;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;

/**
 * The tapped sticker becomes the centre emoji (emojitwo).
 */
public class CenterAdapterListener extends EmojiSlotListener {
    public CenterAdapterListener(Color_NavBarEmojiOnNavigation screen) {
        super(screen, "emojitwo", R.id.emojitwo, R.id.emojitwonav);
    }
}
