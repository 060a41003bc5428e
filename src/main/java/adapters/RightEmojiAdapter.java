package adapters;

import android.app.Activity;

import listeners.ImageClickListener;

/**
 * The stickers (assets smiley_stickers/) for the right emoji of the bar. Only the list whose pen is
 * picked is enabled and answers a tap.
 */
public class RightEmojiAdapter extends AssetImageAdapter {
    public RightEmojiAdapter(Activity activity, ImageClickListener listener) {
        super(activity, "smiley_stickers", list(activity, "smiley_stickers"), listener);
    }
}
