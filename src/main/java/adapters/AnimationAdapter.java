package adapters;

import android.app.Activity;

import gifnav.AnimationItemListener;

/**
 * The bundled GIFs (assets animation_gif/), each shown moving, the bar's current one
 * (animation_pos) marked.
 */
public class AnimationAdapter extends AssetImageAdapter {
    public AnimationAdapter(Activity activity, AnimationItemListener listener) {
        super(activity, "animation_gif", list(activity, "animation_gif"), listener);
    }

    @Override
    public int markedPosition() {
        return prefs.getInt("animation_pos", 0);
    }
}
