package listeners;

import android.view.View;

/**
 * Told of a tap on a row of one of the picture lists: its position, its view and the asset's name.
 */
public interface ImageClickListener {
    void onItemClick(int position, View view, String image);
}
