/*
 * Passes toLeft as false: the left emoji's start margin becomes the farthest value, and the right
 * emoji's end margin becomes 0.
 */
package navigation;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;

/**
 * Long press on the right arrow.
 */
public class RightLongClickListener extends ArrowLongClickListener {
    public RightLongClickListener(Color_NavBarEmojiOnNavigation screen) {
        super(screen, false);
    }
}
