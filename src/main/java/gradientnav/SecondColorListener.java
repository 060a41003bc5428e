/*
 * Stores the second slider's position and colour in the screen's twoPos and colorTwo fields, which
 * the set button later saves as twopos and colortwo.
 */
package gradientnav;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Gradient_on_Navigation.Color_NavBarGradientOnNavigation;

/**
 * The second slider sets the gradient's second colour.
 */
public class SecondColorListener extends SliderColorListener {
    public SecondColorListener(Color_NavBarGradientOnNavigation screen) {
        super(screen);
    }

    @Override
    public void store(int position, int color) {
        screen.twoPos = position;
        screen.colorTwo = color;
    }
}
