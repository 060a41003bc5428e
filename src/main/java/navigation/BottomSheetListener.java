package navigation;

import android.util.Log;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;

/**
 * The emoji sheet's callback. The screen itself collapses the sheet on back, on a tap outside it
 * and when the slider moves; the callback only logs the sheet's state.
 */
public class BottomSheetListener extends BottomSheetBehavior.BottomSheetCallback {
    public Color_NavBarEmojiOnNavigation screen;

    public BottomSheetListener(Color_NavBarEmojiOnNavigation screen) {
        this.screen = screen;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        Log.v("bottomsheet", "state " + newState);
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
