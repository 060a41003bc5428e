package gradientnav;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Gradient_on_Navigation.Color_NavBarGradientOnNavigation;

/**
 * A change of one of the gradient screen's three sliders: stores that slider's colour and
 * position on the screen and redraws the preview.
 */
public abstract class SliderColorListener implements ColorSeekBar.OnColorChangeListener {
    public Color_NavBarGradientOnNavigation screen;

    public SliderColorListener(Color_NavBarGradientOnNavigation screen) {
        this.screen = screen;
    }

    public abstract void store(int position, int color);

    @Override
    public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
        store(colorBarPosition, color);
        screen.applyGradient(screen.colorOne, screen.colorTwo, screen.colorThree);
    }
}
