package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import listeners.ImageClickListener;

/**
 * The bundled pictures (assets navbar_images/), the bar's current one (image_pos) marked. A tap
 * makes that picture the bar's, in place of any picked one, and has the bar redraw it.
 */
public class NavBarImageAdapter extends AssetImageAdapter {
    public NavBarImageAdapter(Activity activity, String[] names, ImageClickListener listener) {
        super(activity, "navbar_images", names, listener);
    }

    @Override
    public int markedPosition() {
        return prefs.getInt("image_pos", 0);
    }

    @Override
    public void onRowClick(int position, View view) {
        prefs.edit().putInt("image_pos", position).putString("image_uri", "").apply();
        Intent intent = new Intent("getting_data");
        intent.putExtra("which", "ImageNavBar");
        activity.sendBroadcast(intent);
        super.onRowClick(position, view);
    }
}
