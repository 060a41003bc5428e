package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evnoto.customnavigationbar.R;

import java.io.IOException;

import listeners.ImageClickListener;

/**
 * A list with one row per picture of an assets folder, the row at markedPosition() marked. A tap on
 * a row, while the list is enabled, goes to onRowClick and from there to the listener.
 */
public class AssetImageAdapter extends RecyclerView.Adapter<AssetImageAdapter.Holder> {
    /**
     * The row's root view is the ImageView itself, so the root of color_item_asset_image must be
     * an ImageView or the cast fails.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView image;

        public Holder(View view) {
            super(view);
            image = (ImageView) view;
        }
    }

    public Activity activity;
    public String folder;
    public String[] names;
    public ImageClickListener listener;
    /**
     * The flag is read when a row is tapped, not when it is bound, so switching it takes effect
     * without a rebind.
     */
    public boolean enabled = true;
    public SharedPreferences prefs;

    public AssetImageAdapter(Activity activity, String folder, String[] names, ImageClickListener listener) {
        this.activity = activity;
        this.folder = folder;
        this.names = names;
        this.listener = listener;
        // Subclasses read their marked positions, such as image_pos and animation_pos, from this
        // preferences file.
        prefs = activity.getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);
    }

    /** The names of the pictures in an assets folder; none when it cannot be listed. */
    public static String[] list(Activity activity, String folder) {
        try {
            return activity.getAssets().list(folder);
        } catch (IOException e) {
            e.printStackTrace();
            return new String[0];
        }
    }

    public int markedPosition() {
        // No row has position -1, so the base adapter marks no row.
        return -1;
    }

    public void onRowClick(int position, View view) {
        listener.onItemClick(position, view, names[position]);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.color_item_asset_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Glide.with(activity).load(Uri.parse("file:///android_asset/" + folder + "/" + names[position])).into(holder.image);
        // The mark is worked out only when a row is bound. After a stored position changes,
        // notifyDataSetChanged() is needed to move the highlight.
        holder.image.setBackgroundColor(position == markedPosition()
                ? activity.getResources().getColor(R.color.gradstart) : Color.TRANSPARENT);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so a recycled holder reports the row it now
                // shows rather than the one it was first bound to.
                if (enabled) onRowClick(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array gives no rows. When list() cannot read the folder it returns an empty
        // array, which also gives zero rows.
        return names == null ? 0 : names.length;
    }
}
