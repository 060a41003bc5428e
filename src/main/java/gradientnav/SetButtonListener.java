/*
 * Saves the gradient screen's current colours, slider positions, shape type and toggle state to
 * preferences in one apply(). It then builds a GradientModel from the same values and broadcasts
 * it to the bar.
 */
package gradientnav;

import android.view.View;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Gradient_on_Navigation.Color_NavBarGradientOnNavigation;

/**
 * The set button: stores the three colours, the slider positions and the shape, and sends the
 * gradient to the bar.
 */
public class SetButtonListener implements View.OnClickListener {
    public Color_NavBarGradientOnNavigation screen;

    public SetButtonListener(Color_NavBarGradientOnNavigation screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.editor.putInt("colorone", screen.colorOne);
        screen.editor.putInt("colortwo", screen.colorTwo);
        screen.editor.putInt("colorthree", screen.colorThree);
        screen.editor.putInt("onepos", screen.onePos);
        screen.editor.putInt("twopos", screen.twoPos);
        screen.editor.putInt("threepos", screen.threePos);
        screen.editor.putInt("shapetype", screen.shapeType);
        // Both the toggle's state and the derived shapeType are stored, so the screen can restore
        // the toggle as well as the gradient type.
        screen.editor.putBoolean("linear_grad", screen.shapeToggle.isChecked());
        screen.editor.apply();
        // The model is set on the screen before the broadcast call, so the broadcast carries the
        // colours from this click.
        screen.gradientModel = new GradientModel(screen.colorOne, screen.colorTwo, screen.colorThree, screen.shapeType);
        screen.sendGradientBroadcast();
    }
}
