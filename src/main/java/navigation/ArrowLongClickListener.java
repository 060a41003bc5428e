package navigation;

import android.view.View;

import com.evnoto.customnavigationbar.R;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;

/**
 * A long press on an arrow moves the selected outer emoji of the preview all the way to that
 * side, the farthest that a press of the arrow takes it. The centre emoji does not move.
 */
public class ArrowLongClickListener implements View.OnLongClickListener {
    public Color_NavBarEmojiOnNavigation screen;
    public boolean toLeft;

    public ArrowLongClickListener(Color_NavBarEmojiOnNavigation screen, boolean toLeft) {
        this.screen = screen;
        this.toLeft = toLeft;
    }

    @Override
    public boolean onLongClick(View v) {
        int farthest = (screen.screenWidth / 3) - 30;
        if (screen.selectedEmoji == 1) {
            screen.marginStart = toLeft ? 0 : farthest;
            screen.startParams.setMarginStart(screen.marginStart);
            screen.navBarPreview.findViewById(R.id.emojionenav).setLayoutParams(screen.startParams);
        }
        if (screen.selectedEmoji == 3) {
            screen.marginEnd = toLeft ? farthest : 0;
            screen.endParams.setMarginEnd(screen.marginEnd);
            screen.navBarPreview.findViewById(R.id.emojithreenav).setLayoutParams(screen.endParams);
        }
        return true;
    }
}
