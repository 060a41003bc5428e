/*
 * Stores the first slider's position and colour in the screen's onePos and colorOne fields, which
 * the set button later saves as onepos and colorone.
 */
package gradientnav;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Gradient_on_Navigation.Color_NavBarGradientOnNavigation;

/**
 * The first slider sets the gradient's first colour.
 */
public class FirstColorListener extends SliderColorListener {
    public FirstColorListener(Color_NavBarGradientOnNavigation screen) {
        super(screen);
    }

    @Override
    public void store(int position, int color) {
        screen.onePos = position;
        screen.colorOne = color;
    }
}
