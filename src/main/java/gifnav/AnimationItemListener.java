package gifnav;

import android.view.View;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Gif_on_Navigation.Color_NavBarGifOnNavigaiton;

import listeners.ImageClickListener;

/**
 * A tap on a GIF of the list makes it the bar's GIF (animation_pos) and has the bar redraw it.
 */
public class AnimationItemListener implements ImageClickListener {
    public Color_NavBarGifOnNavigaiton screen;

    public AnimationItemListener(Color_NavBarGifOnNavigaiton screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(int position, View view, String image) {
        screen.editor.putInt("animation_pos", position);
        screen.editor.apply();
        screen.adapter.notifyDataSetChanged();
        screen.sendGifBroadcast();
    }
}
