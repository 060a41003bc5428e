/*
 * Runs a screen where the user enables colour mode and picks a navigation bar colour from fifteen
 * preset buttons. onCreate restores the enabled flag, the saved colour and the index of the ticked
 * swatch image from the "Shared Pref Emoji" preferences, then wires the presets, the toggle and
 * the selected-app icon to onClick. A preset click can move the tick through selectSwatch, which
 * saves its own index. It then calls setSelectedColor, which saves the colour and goes on to
 * broadcastSettings. The broadcast is a "getting_data" intent tagged "ColorNavBar", so the chosen
 * colour itself travels only through the saved preference. The picker button gets a separate
 * ColorPickerLauncher listener.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Color_List_Option;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import ads.AdManager;

import base.BackPressHandler;

import com.evnoto.customnavigationbar.R;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Selected_App_NavBar.Color_NavBarSelectedApp;

import base.BaseActivity;

import taptarget.TapTargetOptions;
import taptarget.TapTarget;
import taptarget.TapTargetConfig;

import colorpicker.ColorPickerLauncher;

public class Color_NavBarColorOption extends BaseActivity implements View.OnClickListener {

    public Activity activity;
    public SharedPreferences.Editor editor;
    public TextView titleText;
    public LinearLayout backButton;

    /**
     * selectedColor holds a resolved colour value, not a resource id.
     */
    public int selectedColor, hiddenVisibility = View.GONE;
    public Boolean colorEnabled = Boolean.FALSE;

    public LinearLayout colorOption1, colorOption2, colorOption3, colorOption4, colorOption5, colorOption6, colorOption7, colorOption8, colorOption9, colorOption10, colorOption11, colorOption12, colorOption13, colorOption14, colorOption15, colorPickerButton;
    public LinearLayout[] colorOptionButtons;
    public ImageView swatchImage1, swatchImage2, swatchImage3, swatchImage4, swatchImage5, swatchImage6, swatchImage7, swatchImage8, swatchImage9, selectedAppIcon;
    public ImageView[] swatchImages;
    public ToggleButton colorToggle;
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_activity_nav_bar_color_option);
        activity = this;
        // Red is only the fallback. On the next statement it is replaced by any saved
        // "isCheckedColorvalue".
        selectedColor = getResources().getColor(R.color.color_red);


        prefs = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        editor = prefs.edit();
        colorEnabled = prefs.getBoolean("Color", colorEnabled);
        selectedColor = prefs.getInt("isCheckedColorvalue", selectedColor);
        // Sixteen slots: the fifteen preset buttons at indexes 0 to 14 and the picker button at
        // index 15.
        colorOptionButtons = new LinearLayout[16];
        // There are only nine tick images for fifteen presets, and image n does not line up with
        // button n. For example, colors5 ticks swatchImage4, which is index 3.
        swatchImages = new ImageView[9];

        colorOption1 = findViewById(R.id.colors1);
        colorOption2 = findViewById(R.id.colors2);
        colorOption3 = findViewById(R.id.colors3);
        colorOption4 = findViewById(R.id.colors4);
        colorOption5 = findViewById(R.id.colors5);
        colorOption6 = findViewById(R.id.colors6);
        colorOption7 = findViewById(R.id.colors7);
        colorOption8 = findViewById(R.id.colors8);
        colorOption9 = findViewById(R.id.colors9);
        colorOption10 = findViewById(R.id.colors10);
        colorOption11 = findViewById(R.id.colors11);
        colorOption12 = findViewById(R.id.colors12);
        colorOption13 = findViewById(R.id.colors13);
        colorOption14 = findViewById(R.id.colors14);
        colorOption15 = findViewById(R.id.colors15);
        colorPickerButton = findViewById(R.id.colorpickerbtn);

        swatchImage1 = findViewById(R.id.img_1);
        swatchImage2 = findViewById(R.id.img_2);
        swatchImage3 = findViewById(R.id.img_3);
        swatchImage4 = findViewById(R.id.img_4);
        swatchImage5 = findViewById(R.id.img_5);
        swatchImage6 = findViewById(R.id.img_6);
        swatchImage7 = findViewById(R.id.img_7);
        swatchImage8 = findViewById(R.id.img_8);
        swatchImage9 = findViewById(R.id.img_9);

        colorOptionButtons[0] = colorOption1;
        colorOptionButtons[1] = colorOption2;
        colorOptionButtons[2] = colorOption3;
        colorOptionButtons[3] = colorOption4;
        colorOptionButtons[4] = colorOption5;
        colorOptionButtons[5] = colorOption6;
        colorOptionButtons[6] = colorOption7;
        colorOptionButtons[7] = colorOption8;
        colorOptionButtons[8] = colorOption9;
        colorOptionButtons[9] = colorOption10;
        colorOptionButtons[10] = colorOption11;
        colorOptionButtons[11] = colorOption12;
        colorOptionButtons[12] = colorOption13;
        colorOptionButtons[13] = colorOption14;
        colorOptionButtons[14] = colorOption15;
        colorOptionButtons[15] = colorPickerButton;

        swatchImages[0] = swatchImage1;
        swatchImages[1] = swatchImage2;
        swatchImages[2] = swatchImage3;
        swatchImages[3] = swatchImage4;
        swatchImages[4] = swatchImage5;
        swatchImages[5] = swatchImage6;
        swatchImages[6] = swatchImage7;
        swatchImages[7] = swatchImage8;
        swatchImages[8] = swatchImage9;

        // Restores the tick from the saved image index, falling back to the first image when
        // nothing has been stored.
        swatchImages[prefs.getInt("initcolorposimg", 0)].setImageResource(R.drawable.ic_image_tick);

        selectedAppIcon = findViewById(R.id.dselectedapp);
        colorToggle = findViewById(R.id.colortoggle);

        // Only the second argument, the colour toggle, is made visible. This call also sets the
        // toolbar title and the back button.
        applyVisibility(hiddenVisibility, View.VISIBLE, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility);

        colorToggle.setChecked(colorEnabled);
        // If colour mode is saved as off, the tap-target hint points at the toggle right away.
        if (!colorEnabled) showTurnOnHint();

        colorOption1.setOnClickListener(this);
        colorOption2.setOnClickListener(this);
        colorOption3.setOnClickListener(this);
        colorOption4.setOnClickListener(this);
        colorOption5.setOnClickListener(this);
        colorOption6.setOnClickListener(this);
        colorOption7.setOnClickListener(this);
        colorOption8.setOnClickListener(this);
        colorOption9.setOnClickListener(this);
        colorOption10.setOnClickListener(this);
        colorOption11.setOnClickListener(this);
        colorOption12.setOnClickListener(this);
        colorOption13.setOnClickListener(this);
        colorOption14.setOnClickListener(this);
        colorOption15.setOnClickListener(this);

        selectedAppIcon.setOnClickListener(this);
        colorToggle.setOnClickListener(this);

        // The picker button is handed its own listener instead of this activity, which is why
        // onClick has no case for it.
        colorPickerButton.setOnClickListener(new ColorPickerLauncher(this));
        AdManager.from(activity).showNativeAd((ViewGroup) findViewById(R.id.small_native_container), AdManager.smallNative, "");
    }

    public final void showTurnOnHint() {
        View targetButton = findViewById(R.id.colortoggle);

        TapTargetOptions config = new TapTargetConfig(
                targetButton,
                "Please turn on the button",
                "After turning on the button you can design your own navigation bar."
        );

        // Apply visual styling to the tap target
        config.outerCircleColor = R.color.card_bg;
        config.setOuterCircleAlpha(0.96f);
        config.targetCircleColor = R.color.white;
        config.setTitleTextSize(25);
        config.titleTextColor = R.color.gradstart;
        config.setDescriptionTextSize(15);
        config.descriptionTextColor = R.color.gradstart;
        config.titleTextColor = R.color.gradstart;
        config.descriptionTextColor = R.color.gradstart;
        config.setTitleTypeface(Typeface.SANS_SERIF);
        config.dimColor = android.R.color.black;
        config.cancelable = true;
        config.tintTarget = false;
        config.drawShadow = true;
        config.transparentTarget = true;
        config.targetRadius = 40;

        // Display the tap target with a listener
        TapTarget.show(this, config, new TapTarget.TapTargetListener() {
            @Override
            public void onTargetClick(TapTarget tapTarget) {
                tapTarget.dismiss(true);

                colorToggle.setChecked(true);
                colorEnabled = true;

                broadcastSettings();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The shared back-press handler runs first, then the screen finishes and every toggle is
        // hidden.
        BackPressHandler.handleBackPress();
        finish();
        Log.v("onbackpressed", "onbackpressed");
        applyVisibility(hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.colortoggle:
                // isChecked already holds the state after the flip. Switching off shows the hint
                // again, and the flag is saved either way.
                colorEnabled = ((ToggleButton) view).isChecked();
                if (!colorEnabled) showTurnOnHint();
                broadcastSettings();
                break;

            case R.id.dselectedapp:
                // Opens the selected-app screen with an explicit intent that carries no extras.
                Context context = view.getContext();
                Intent intent = new Intent(context, Color_NavBarSelectedApp.class);
                startActivity(intent);
                break;

            case R.id.colors1:
                // The tick moves and its index is saved first. setSelectedColor then stores the
                // colour and broadcasts.
                selectSwatch(swatchImage1);
                setSelectedColor(getResources().getColor(R.color.color_red));
                break;

            case R.id.colors2:
                selectSwatch(swatchImage2);
                setSelectedColor(getResources().getColor(R.color.color_blue));
                break;

            case R.id.colors3:
                selectSwatch(swatchImage3);
                setSelectedColor(getResources().getColor(R.color.color_3));
                break;

            case R.id.colors4:
                // This preset has no selectSwatch call, so the tick stays on whichever image held
                // it before.
                setSelectedColor(getResources().getColor(R.color.color_4));
                break;

            case R.id.colors5:
                selectSwatch(swatchImage4);
                setSelectedColor(getResources().getColor(R.color.color_5));
                break;

            case R.id.colors6:
                selectSwatch(swatchImage5);
                setSelectedColor(getResources().getColor(R.color.color_6));
                break;

            case R.id.colors7:
                selectSwatch(swatchImage6);
                setSelectedColor(getResources().getColor(R.color.color_7));
                break;

            case R.id.colors8:
                setSelectedColor(getResources().getColor(R.color.color_8));
                break;

            case R.id.colors9:
                setSelectedColor(getResources().getColor(R.color.color_9));
                break;

            case R.id.colors10:
                setSelectedColor(getResources().getColor(R.color.color_10));
                break;

            case R.id.colors11:
                setSelectedColor(getResources().getColor(R.color.color_11));
                break;

            case R.id.colors12:
                setSelectedColor(getResources().getColor(R.color.color_12));
                break;

            case R.id.colors13:
                selectSwatch(swatchImage7);
                setSelectedColor(getResources().getColor(R.color.color_13));
                break;

            case R.id.colors14:
                selectSwatch(swatchImage8);
                setSelectedColor(getResources().getColor(R.color.color_14));
                break;

            case R.id.colors15:
                setSelectedColor(getResources().getColor(R.color.color_15));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The colour is written under the same key that onCreate reads, so a reopened screen starts
     * from the last pick. The field is set before the save so the stored value and the field
     * agree.
     */
    public final void setSelectedColor(int color) {
        selectedColor = color;
        editor.putInt("isCheckedColorvalue", selectedColor);
        editor.apply();
        broadcastSettings();
    }

    /**
     * Compares image references, ticking the matching image and clearing every other one with
     * resource 0. The index is saved only for a match; if no image matches, all ticks are cleared
     * and the stored index is left as it was.
     */
    public void selectSwatch(ImageView selectedImageView) {
        for (int i = 0; i < swatchImages.length; i++) {
            if (swatchImages[i] == selectedImageView) {
                swatchImages[i].setImageResource(R.drawable.ic_image_tick);
                editor.putInt("initcolorposimg", i);
                editor.apply();
            } else {
                swatchImages[i].setImageResource(0);
            }
        }
    }

    /**
     * Saves only the enabled flag and sends an intent tagged "ColorNavBar" with no colour extra.
     * Any reader of the colour must take it from the "isCheckedColorvalue" preference.
     */
    public void broadcastSettings() {
        Intent intent = new Intent("getting_data");
        intent.putExtra("which", "ColorNavBar");
        editor.putBoolean("Color", colorEnabled);
        editor.apply();
        sendBroadcast(intent);
    }

    /**
     * Takes the same nine-visibility order as the battery screen: main, color, image, gift,
     * gradient, emoji, battery, visualization, selected app. The three-dots view is hidden no
     * matter which arguments are passed.
     */
    public void applyVisibility(int mainToggleVisibility, int colorToggleVisibility, int imageToggleVisibility, int giftToggleVisibility,
                                int gradientToggleVisibility, int emojiToggleVisibility, int batteryToggleVisibility, int visualizationToggleVisibility, int selectedAppToggleVisibility) {
        backButton = findViewById(R.id.actionbackbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        titleText = findViewById(R.id.toolbartitle);
        titleText.setText("Select Color");

        findViewById(R.id.threedotsmainscreen).setVisibility(View.GONE);
        findViewById(R.id.maintoggle).setVisibility(mainToggleVisibility);
        findViewById(R.id.colortoggle).setVisibility(colorToggleVisibility);
        findViewById(R.id.imagetoggle).setVisibility(imageToggleVisibility);
        findViewById(R.id.giftoggle).setVisibility(giftToggleVisibility);
        findViewById(R.id.gradienttoggle).setVisibility(gradientToggleVisibility);
        findViewById(R.id.visualizationtoggle).setVisibility(visualizationToggleVisibility);
        findViewById(R.id.batterytoggle).setVisibility(batteryToggleVisibility);
        findViewById(R.id.emojitoggle).setVisibility(emojiToggleVisibility);
        findViewById(R.id.selectedapptoggle).setVisibility(selectedAppToggleVisibility);
    }
}
