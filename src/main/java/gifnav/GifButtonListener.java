package gifnav;

import android.view.View;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Gif_on_Navigation.Color_NavBarGifOnNavigaiton;

/**
 * The "gifonnav" button puts the GIF on the bar, as the hint's callback does.
 */
public class GifButtonListener implements View.OnClickListener {
    public Color_NavBarGifOnNavigaiton screen;

    public GifButtonListener(Color_NavBarGifOnNavigaiton screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.gifToggle.setChecked(true);
        screen.GifEnabled = true;
        screen.sendGifBroadcast();
    }
}
