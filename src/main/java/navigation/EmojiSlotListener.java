package navigation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;

import java.io.IOException;

import listeners.ImageClickListener;

/**
 * Makes the tapped sticker one slot's emoji: stores its position under the slot's key, which the
 * screen and the bar read, and shows it in the slot's picker image and in the preview bar.
 */
public class EmojiSlotListener implements ImageClickListener {
    public Color_NavBarEmojiOnNavigation screen;
    public String key;
    public int pickerId, previewId;

    public EmojiSlotListener(Color_NavBarEmojiOnNavigation screen, String key, int pickerId, int previewId) {
        this.screen = screen;
        this.key = key;
        this.pickerId = pickerId;
        this.previewId = previewId;
    }

    @Override
    public void onItemClick(int position, View view, String image) {
        screen.editor.putInt(key, position);
        screen.editor.commit();
        try {
            Bitmap sticker = BitmapFactory.decodeStream(screen.assetManager.open("smiley_stickers/" + image));
            Glide.with(screen.getApplicationContext()).load(sticker).into((ImageView) screen.findViewById(pickerId));
            Glide.with(screen.getApplicationContext()).load(sticker).into((ImageView) screen.navBarPreview.findViewById(previewId));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
