/*
 * Stores the third slider's position and colour in the screen's threePos and colorThree fields,
 * which the set button later saves as threepos and colorthree.
 */
package gradientnav;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Gradient_on_Navigation.Color_NavBarGradientOnNavigation;

/**
 * The third slider sets the gradient's third colour.
 */
public class ThirdColorListener extends SliderColorListener {
    public ThirdColorListener(Color_NavBarGradientOnNavigation screen) {
        super(screen);
    }

    @Override
    public void store(int position, int color) {
        screen.threePos = position;
        screen.colorThree = color;
    }
}
