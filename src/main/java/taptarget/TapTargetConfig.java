package taptarget;

import android.view.View;

/**
 * A turn-on hint over the given view, with its title and text.
 */
public class TapTargetConfig extends TapTargetOptions {
    public TapTargetConfig(View target, String title, String description) {
        this.target = target;
        this.title = title;
        this.description = description;
    }
}
