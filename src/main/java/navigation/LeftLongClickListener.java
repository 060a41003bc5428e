/*
 * Passes toLeft as true: the left emoji's start margin becomes 0, and the right emoji's end margin
 * becomes the farthest value.
 */
package navigation;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;

/**
 * Long press on the left arrow.
 */
public class LeftLongClickListener extends ArrowLongClickListener {
    public LeftLongClickListener(Color_NavBarEmojiOnNavigation screen) {
        super(screen, true);
    }
}
