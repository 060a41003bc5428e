package gradientnav;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Gradient_on_Navigation.Color_NavBarGradientOnNavigation;

/**
 * The shape toggle: checked is a linear gradient, unchecked a radial one. Redraws the preview.
 */
public class ShapeToggleListener implements View.OnClickListener {
    public Color_NavBarGradientOnNavigation screen;

    public ShapeToggleListener(Color_NavBarGradientOnNavigation screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.shapeType = screen.shapeToggle.isChecked() ? GradientDrawable.LINEAR_GRADIENT : GradientDrawable.RADIAL_GRADIENT;
        screen.applyGradient(screen.colorOne, screen.colorTwo, screen.colorThree);
    }
}
