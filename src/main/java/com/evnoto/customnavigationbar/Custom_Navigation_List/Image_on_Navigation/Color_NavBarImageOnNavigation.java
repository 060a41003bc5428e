/*
 * Lets the user switch the navigation-bar image on and choose one, either from the files listed
 * under the "navbar_images" assets folder or from a gallery or cropper result. Every choice is
 * stored in the "Shared Pref Emoji" preferences under "image_uri", "image_pos" and "Image", then
 * announced by a "getting_data" broadcast with which=ImageNavBar. onCreate must run before
 * anything else, because it sets up prefs, editor, adapter and the toggle that the other methods
 * use. While the feature is off, a tap-target tutorial points at the image toggle, and tapping
 * that target turns the feature on.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Image_on_Navigation;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.NavBarImageAdapter;

import ads.AdManager;

import base.BackPressHandler;

import com.evnoto.customnavigationbar.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import base.BaseActivity;

import taptarget.TapTargetOptions;
import taptarget.TapTargetConfig;

import java.io.IOException;

import listeners.ImageClickListener;

public class Color_NavBarImageOnNavigation extends BaseActivity implements View.OnClickListener{
    public  LinearLayout backButton;
    public TextView titleView;
    public Activity activity;
    public ToggleButton imageToggle;
    public RecyclerView imagesRecycler;
    public ImageView galleryButton;
    /**
     * Only the first branch of onActivityResult reacts to this code; results with any other code
     * pass it by.
     */
    public int galleryRequestCode = 777;
    public NavBarImageAdapter adapter;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    /**
     * Value passed for each toolbar toggle that should not be shown; 0 in a call means
     * View.VISIBLE.
     */
    public int hiddenVisibility = View.GONE;
    /**
     * Mirrors the "Image" preference; broadcastChange is the only place it is written back.
     */
    public Boolean imageEnabled = false;
    public AssetManager assets;
    /**
     * Stays null if listing the asset folder throws, and the adapter is then built with null.
     */
    public String[] imageNames;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == galleryRequestCode) {
            Uri imageUri = data.getData();
            Log.v("imageUri",imageUri+"");
            String s= String.valueOf(imageUri);
            editor.putString("image_uri", s+"");
            editor.putInt("image_pos", -1);
            editor.apply();
            adapter.notifyDataSetChanged();
            broadcastChange();

        }

        // Result of the image cropper
        if (requestCode == 203) {

            CropImageView.CropResult result = null;
            if (data != null) {
                result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }

            if (resultCode == RESULT_OK) {
                Uri imageUri = result.getUri();
                Log.v("imageUri",imageUri+"");
                String s= String.valueOf(imageUri);
                editor.putString("image_uri", s+"");
                editor.putInt("image_pos", -1);
                editor.apply();
                adapter.notifyDataSetChanged();
                broadcastChange();


            } else if (resultCode == 204) {
                Exception error = result.getError();
            }
        }
    }
    @Override
    public void onBackPressed() {
        // The shared back-press handler runs first, then the activity is finished.
        BackPressHandler.handleBackPress();
        finish();
        Log.v("onbackpressed","onbackpressed");
        // All nine toolbar toggles are hidden. The views can still be found here
        // because finish() only schedules destruction.
        setToolbarVisibility(hiddenVisibility,hiddenVisibility,hiddenVisibility,hiddenVisibility,hiddenVisibility,
                hiddenVisibility,hiddenVisibility,hiddenVisibility,hiddenVisibility);


    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, and galleryButton must be found
        // before setToolbarVisibility, because that method hides it.
        setContentView(R.layout.color_activity_nav_bar_image_on_navigation);
        activity=this;
        prefs = getSharedPreferences("Shared Pref Emoji",MODE_PRIVATE);
        editor= prefs.edit();
        galleryButton = (ImageView) findViewById(R.id.gallarybtn);

            // Only the third argument, the image toggle, is 0 (VISIBLE); the other eight toolbar
            // toggles are hidden.
            setToolbarVisibility(hiddenVisibility,hiddenVisibility,0,hiddenVisibility,
                    hiddenVisibility,hiddenVisibility,hiddenVisibility,hiddenVisibility,hiddenVisibility);

        // Falls back to the field's false when "Image" has never been saved.
        imageEnabled = prefs.getBoolean("Image", imageEnabled);
        imagesRecycler=findViewById(R.id.imagesbgrecycler);
        assets = getAssets();
        try {
            // Returns the file names inside assets/navbar_images, not full paths, and each one is
            // logged.
            imageNames = assets.list("navbar_images");
            for(int i=0;i<imageNames.length;i++)
            {
                Log.v("images", imageNames[i]+"/n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This click callback only refreshes the list and stores nothing itself.
        adapter = new NavBarImageAdapter(activity,imageNames, new ImageClickListener() {
            @Override
            public void onItemClick(int position, View v, String image) {
                adapter.notifyDataSetChanged();
            }
        });
        // A vertical list that is not reversed.
        imagesRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        imagesRecycler.setAdapter(adapter);
        imageToggle =findViewById(R.id.imagetoggle);
        imageToggle.setChecked(imageEnabled);
        imageToggle.setOnClickListener(this);
        // The tutorial appears on every start while the feature is off.
        if(!imageEnabled)
        {
            showTutorial();
        }

        final ViewGroup nativeAdContainer = findViewById(R.id.small_native_container);
        AdManager.from(activity).showNativeAd(nativeAdContainer, AdManager.smallNative, "");

    }
    public final void showTutorial() {
        final View view = findViewById(R.id.imagetoggle);
        // The target is the image toggle, so the highlight circles exactly the control it asks the
        // user to switch on.
        TapTargetOptions tapTargetConfig = new TapTargetConfig(view, "Please turn on the button", "After turning on the button you can design your own navigation bar.");
        // Appearance of the tutorial highlight
        tapTargetConfig.outerCircleColor = R.color.card_bg;
        tapTargetConfig.setOuterCircleAlpha(0.96F);
        tapTargetConfig.targetCircleColor = R.color.white;
        tapTargetConfig.setTitleTextSize(25);
        tapTargetConfig.titleTextColor = R.color.gradstart;
        tapTargetConfig.setDescriptionTextSize(15);
        tapTargetConfig.descriptionTextColor = R.color.gradstart;
        tapTargetConfig.titleTextColor = R.color.gradstart;
        tapTargetConfig.descriptionTextColor = R.color.gradstart;
        tapTargetConfig.setTitleTypeface(Typeface.SANS_SERIF);
        tapTargetConfig.dimColor = android.R.color.black;
        tapTargetConfig.cancelable = true;
        tapTargetConfig.tintTarget = false;
        tapTargetConfig.drawShadow = true;
        tapTargetConfig.transparentTarget = true;
        // Radius of the highlighted circle around the toggle.
        tapTargetConfig.targetRadius = 40;
        TapTargetOptions options = tapTargetConfig;

    // A tap on the target does what switching the toggle on would do: it checks the toggle, sets
    // the flag and persists and broadcasts it.
    taptarget.TapTarget.show(this, options, new taptarget.TapTarget.TapTargetListener() {
        @Override
        public void onTargetClick(taptarget.TapTarget tapTarget) {
            tapTarget.dismiss(true);
            imageToggle.setChecked(true);

            imageEnabled = true;
            broadcastChange();
        }
    });

    }

    @Override
    public void onClick(View v) {
        // Only the image toggle is handled here; clicks from other views fall through with no
        // effect.
        int id = v.getId();
        Boolean checked;

        if (id == R.id.imagetoggle) {
            checked = ((ToggleButton) v).isChecked();
            // Switching the toggle off shows the tutorial again. In both cases imageEnabled
            // follows the toggle and is then saved and broadcast.
            if(!checked)
            {
                showTutorial();
            }
                imageEnabled=checked;

            broadcastChange();


        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * "Image" is written before the broadcast is sent. apply() updates the in-memory preferences
     * at once, so a receiver in this process that rereads them sees the new value.
     */
    public void broadcastChange()
    {
        Intent i = new Intent ("getting_data");
        i.putExtra("which", "ImageNavBar");
        editor.putBoolean("Image", imageEnabled);
        editor.apply();
        sendBroadcast(i);
    }


    /**
     * The nine arguments go, in order, to the main, color, image, gif, gradient, emoji, battery,
     * visualization and selected-app toggles. Each call also rebinds the back button to
     * onBackPressed, sets the title and hides the three-dots menu and the gallery button.
     */
    public void setToolbarVisibility(int maintoggle,int colortoggle,int imagetoggle,int giftoggle,int gradienttoggle,
                                     int emojitoggle,int batterytoggle,int visualizationtoggle,int selectedapptoggle){

        backButton= (LinearLayout) findViewById(R.id.actionbackbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView= (TextView)findViewById(R.id.toolbartitle);
        titleView.setText("Select an Image");
        findViewById(R.id.threedotsmainscreen).setVisibility(View.GONE);

        findViewById(R.id.maintoggle).setVisibility(maintoggle);
        findViewById(R.id.colortoggle).setVisibility(colortoggle);
        findViewById(R.id.imagetoggle).setVisibility(imagetoggle);
        findViewById(R.id.giftoggle).setVisibility(giftoggle);
        findViewById(R.id.gradienttoggle).setVisibility(gradienttoggle);
        findViewById(R.id.visualizationtoggle).setVisibility(visualizationtoggle);
        findViewById(R.id.batterytoggle).setVisibility(batterytoggle);
        findViewById(R.id.emojitoggle).setVisibility(emojitoggle);
        findViewById(R.id.selectedapptoggle).setVisibility(selectedapptoggle);

        galleryButton.setVisibility(View.GONE);
    }

}
