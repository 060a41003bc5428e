/*
 * Checks the two ways the image editor puts a picture on the bar: tapping one of the built-in
 * pictures in its list, and results handed to onActivityResult by a picker or a cropper. Each test
 * creates the bar service before the editor so a pick has an image view to fill. The outcome is
 * read from the shared preferences and from that view. The second test stores Image as on up front
 * instead of tapping the hint.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Image_on_Navigation;

import static com.evnoto.customnavigationbar.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Color_RegularService;
import com.evnoto.customnavigationbar.R;
import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class Color_NavBarImageOnNavigationTest {
    @Test
    public void hintThenATappedPictureGoesOnTheBar() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Color_RegularService bar = Robolectric.buildService(Color_RegularService.class).create().get();
        Color_NavBarImageOnNavigation editor = Robolectric.buildActivity(Color_NavBarImageOnNavigation.class).setup().get();
        tapHint(editor, R.id.imagetoggle);
        assertTrue(((ToggleButton) editor.findViewById(R.id.imagetoggle)).isChecked());
        assertTrue(prefs().getBoolean("Image", false));

        RecyclerView list = editor.findViewById(R.id.imagesbgrecycler);
        assertEquals(3, list.getAdapter().getItemCount());
        // The bar's picture is cleared before the tap, so a non-null drawable afterwards can only
        // come from the list pick.
        bar.backgroundImageView.setImageDrawable(null);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        // A list pick stores the tapped position, here 2, the last of the three items.
        assertEquals(2, prefs().getInt("image_pos", -1));
        assertEquals("", prefs().getString("image_uri", null));
        assertNotNull(bar.backgroundImageView.getDrawable());
    }

    @Test
    public void aPickedOrCroppedPictureBecomesTheBarsAndACancelledPickChangesNothing() throws Exception {
        // Image is stored as on before the editor is built, the same state the hint tap leaves in
        // the first test.
        prefs().edit().putBoolean("Image", true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        Color_RegularService bar = Robolectric.buildService(Color_RegularService.class).create().get();
        Color_NavBarImageOnNavigation editor = Robolectric.buildActivity(Color_NavBarImageOnNavigation.class).setup().get();
        Uri picked = Uri.parse("file:///android_asset/navbar_images/image_2.png");

        // The cancel comes first, while image_uri has never been written, so contains() shows
        // whether a cancelled pick wrote anything.
        editor.onActivityResult(777, Activity.RESULT_CANCELED, null);
        assertFalse(prefs().contains("image_uri"));

        editor.onActivityResult(777, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked.toString(), prefs().getString("image_uri", ""));
        // A picked file sets image_pos to -1, which lies outside the list's positions 0 to 2.
        assertEquals(-1, prefs().getInt("image_pos", 0));

        Uri cropped = Uri.parse("file:///android_asset/navbar_images/image_3.png");
        // The cropper's result arrives as a CropImage.ActivityResult under the
        // CROP_IMAGE_EXTRA_RESULT extra rather than as the intent's data.
        editor.onActivityResult(203, Activity.RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(cropped, null)));
        assertEquals(cropped.toString(), prefs().getString("image_uri", ""));
        // The view is emptied after the cropped uri is stored, so the picture awaited below has to
        // be loaded afresh by the bar.
        bar.backgroundImageView.setImageDrawable(null);
        idle();
        awaitPicture(bar.backgroundImageView);
    }
}
