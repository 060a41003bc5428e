package taptarget;

import android.graphics.Typeface;
import android.view.View;

/**
 * How a turn-on hint looks: the highlighted view, its texts, and colours given as colour resource
 * ids, as the TapTargetView library takes them.
 */
public class TapTargetOptions {
    public View target;
    public String title, description;
    public int outerCircleColor, targetCircleColor, titleTextColor, descriptionTextColor, dimColor;
    public int titleTextSize, descriptionTextSize, targetRadius;
    public float outerCircleAlpha;
    public Typeface titleTypeface;
    public boolean cancelable, tintTarget, drawShadow, transparentTarget;

    public void setOuterCircleAlpha(float alpha) {
        outerCircleAlpha = alpha;
    }

    public void setTitleTextSize(int size) {
        titleTextSize = size;
    }

    public void setDescriptionTextSize(int size) {
        descriptionTextSize = size;
    }

    public void setTitleTypeface(Typeface typeface) {
        titleTypeface = typeface;
    }
}
