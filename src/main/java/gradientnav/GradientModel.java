package gradientnav;

import java.io.Serializable;

/**
 * The three colours and the GradientDrawable type of the bar's gradient, sent from the gradient
 * screen to the bar's service under the "gradient" extra.
 */
public class GradientModel implements Serializable {
    public int colorOne, colorTwo, colorThree, gradientType;

    public GradientModel(int colorOne, int colorTwo, int colorThree, int gradientType) {
        this.colorOne = colorOne;
        this.colorTwo = colorTwo;
        this.colorThree = colorThree;
        this.gradientType = gradientType;
    }
}
