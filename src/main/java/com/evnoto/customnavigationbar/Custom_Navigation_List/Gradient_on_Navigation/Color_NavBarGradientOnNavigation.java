/*
 * Screen for building a three-colour gradient preview for the navigation bar and switching
 * gradient mode on or off. onCreate loads the flag, the shape toggle state, the three colours,
 * shape type and slider positions from the "Shared Pref Emoji" preferences, paints the preview
 * with applyGradient, then configures the three ColorSeekBars shortly after and attaches
 * gradientnav listeners that each receive this activity. The flag changes through gradientToggle
 * or the tap-target hint and always leaves through sendGradientBroadcast, which saves it and sends
 * a "getting_data" broadcast tagged "GradientNavBar" with gradientModel attached.
 * setToggleVisibilities sets up the toolbar and leaves only the gradient toggle visible.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Gradient_on_Navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import ads.AdManager;

import com.evnoto.customnavigationbar.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import base.BackPressHandler;
import base.BaseActivity;

import taptarget.TapTarget;
import taptarget.TapTargetConfig;
import taptarget.TapTargetOptions;

import gradientnav.FirstColorListener;
import gradientnav.GradientModel;
import gradientnav.SecondColorListener;
import gradientnav.SetButtonListener;
import gradientnav.ShapeToggleListener;
import gradientnav.ThirdColorListener;

public class Color_NavBarGradientOnNavigation extends BaseActivity implements View.OnClickListener {
    /**
     * Passed for every toggle that should stay out of the layout.
     */
    public int hidden = View.GONE;
    /**
     * Current gradient mode state, loaded in onCreate and saved under "Gradient" on every
     * broadcast.
     */
    public Boolean GradientEnabled = false;
    public ToggleButton gradientToggle,shapeToggle;
    /**
     * One slider per gradient stop, in the same order as colorOne, colorTwo and colorThree.
     */
    public ColorSeekBar seekBarOne, seekBarTwo, seekBarThree;
    /**
     * A single drawable reused by applyGradient; each call changes it and sets it again as the
     * preview background.
     */
    public GradientDrawable gradientDrawable;
    public Activity activity;
    public LinearLayout gradientContainer;
    public TextView setButton;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    /**
     * Unsaved colours default to 0, slider positions to 10 and shapeType to 0, which is
     * GradientDrawable.LINEAR_GRADIENT.
     */
    public int colorOne, colorTwo, colorThree, onePos, twoPos, threePos, shapeType;
    /**
     * Sent as the "gradient" extra by sendGradientBroadcast; this class does not assign it itself.
     */
    public GradientModel gradientModel;

    /**
     * Runs the shared back handler and finishes, then hides all nine toggles and rebinds the
     * toolbar.
     */
    @Override
    public void onBackPressed() {
        BackPressHandler.handleBackPress();
        finish();
        Log.v("onbackpressed", "onbackpressed");
        setToggleVisibilities(hidden, hidden, hidden, hidden, hidden, hidden, hidden, hidden, hidden);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_activity_nav_bar_gradient_on_navigation);
        // Fifth slot is the gradient toggle, the only one shown; this runs before activity and
        // gradientDrawable are set because it only touches views.
        setToggleVisibilities(hidden, hidden, hidden, hidden, View.VISIBLE, hidden,hidden,hidden,hidden);
        activity = this;
        // Must exist before applyGradient runs further down.
        gradientDrawable = new GradientDrawable();

        prefs = this.getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);
        editor = prefs.edit();
        setButton = findViewById(R.id.dsetbtn);

        seekBarOne = (ColorSeekBar) findViewById(R.id.dseekone);
        seekBarTwo = (ColorSeekBar) findViewById(R.id.dseektwo);
        seekBarThree = (ColorSeekBar) findViewById(R.id.dseekthree);
        shapeToggle = findViewById(R.id.gradientshape);
        // Defaults to checked when "linear_grad" has never been saved.
        shapeToggle.setChecked(prefs.getBoolean("linear_grad",true));

        gradientToggle = findViewById(R.id.gradienttoggle);
        gradientToggle.setOnClickListener(this);
        shapeToggle.setOnClickListener(new ShapeToggleListener(Color_NavBarGradientOnNavigation.this));
        setButton.setOnClickListener(new SetButtonListener(Color_NavBarGradientOnNavigation.this));

        // Preview container painted by applyGradient; it has to be found before that call.
        gradientContainer = (LinearLayout) findViewById(R.id.includenavgrad);
        colorOne = prefs.getInt("colorone", 0);
        colorTwo = prefs.getInt("colortwo", 0);
        colorThree = prefs.getInt("colorthree", 0);
        shapeType = prefs.getInt("shapetype",0);

        // Positions on the sliders' 0 to 100 scale set by setMaxPosition(100) below; 10 is used
        // when nothing is saved.
        onePos = prefs.getInt("onepos", 10);
        twoPos = prefs.getInt("twopos", 10);
        threePos = prefs.getInt("threepos", 10);

        GradientEnabled = prefs.getBoolean("Gradient", GradientEnabled);
        gradientToggle.setChecked(GradientEnabled);

        Log.v("colorone", "" + colorOne);
        // Example: on a first run all three colours are 0, a fully transparent ARGB value, so the
        // preview stays blank until colours are saved.
        applyGradient(colorOne, colorTwo, colorThree);

        // Slider setup is posted on a Handler to run 10 ms later instead of inline. Within each
        // bar the position is set before the listener is attached, so restoring positions cannot
        // reach FirstColorListener, SecondColorListener or ThirdColorListener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                seekBarOne.setMaxPosition(100);
                seekBarOne.setColorBarPosition(onePos);
                // The alpha position starts at 10 on all three bars, regardless of any saved
                // value.
                seekBarOne.setAlphaBarPosition(10);
                seekBarOne.setShowAlphaBar(true);
                seekBarOne.setBarHeight(5);
                seekBarOne.setThumbHeight(30);
                seekBarOne.setBarMargin(10);

                seekBarOne.setOnColorChangeListener(new FirstColorListener(Color_NavBarGradientOnNavigation.this));


                seekBarTwo.setMaxPosition(100);
                seekBarTwo.setColorBarPosition(twoPos);
                seekBarTwo.setAlphaBarPosition(10);
                seekBarTwo.setShowAlphaBar(true);
                seekBarTwo.setBarHeight(5);
                seekBarTwo.setThumbHeight(30);
                seekBarTwo.setBarMargin(10);
                seekBarTwo.setOnColorChangeListener(new SecondColorListener(Color_NavBarGradientOnNavigation.this));

                seekBarThree.setMaxPosition(100);
                seekBarThree.setColorBarPosition(threePos);
                seekBarThree.setAlphaBarPosition(10);
                seekBarThree.setShowAlphaBar(true);
                seekBarThree.setBarHeight(5);
                seekBarThree.setThumbHeight(30);
                seekBarThree.setBarMargin(10);
                seekBarThree.setOnColorChangeListener(new ThirdColorListener(Color_NavBarGradientOnNavigation.this));


            }
        }, 10);

        // The hint is shown only while gradient mode is off.
        if (!GradientEnabled) {
            showGradientTutorial();
        }

        ViewGroup mAdView = findViewById(R.id.small_native_container);
        AdManager.from(activity).showNativeAd(mAdView, AdManager.smallNative,"");
    }

    /**
     * Highlights gradientToggle with a cancelable tap target. Tapping the target dismisses it,
     * checks the toggle, sets GradientEnabled to true and broadcasts, matching a manual switch-on.
     */
    public final void showGradientTutorial(){
        View target = findViewById(R.id.gradienttoggle);
        TapTargetOptions options = new TapTargetConfig(target, "Please turn on the button", "After turning on the button you can design your own navigation bar.");
        options.outerCircleColor = R.color.card_bg;               // Specify a color for the outer circle
        options.setOuterCircleAlpha(0.96F);        // Specify the alpha amount for the outer circle
        options.targetCircleColor = R.color.white;   // Specify a color for the target circle
        options.setTitleTextSize(25);                  // Specify the size of the title text
        options.titleTextColor = R.color.gradstart;      // Specify the color of the title text
        options.setDescriptionTextSize(15);            // Specify the size of the description text
        options.descriptionTextColor = R.color.gradstart;  // Specify the color of the description text
        options.titleTextColor = R.color.gradstart;
        options.descriptionTextColor = R.color.gradstart;
        options.setTitleTypeface(Typeface.SANS_SERIF);              // Specify a typeface for the text
        options.dimColor = android.R.color.black;
        options.cancelable = true;              // Whether the view can be cancelled
        options.tintTarget = false;              // Whether to tint the target view's color
        options.drawShadow = true;              // Whether to draw a drop shadow or not
        options.transparentTarget = true;     // Specify whether the target is transparent
        options.targetRadius = 40;

        TapTarget.show(Color_NavBarGradientOnNavigation.this, options, new TapTarget.TapTargetListener() {
            @Override
            public void onTargetClick(TapTarget target) {

                target.dismiss(true);
                gradientToggle.setChecked(true);
                GradientEnabled = true;
                sendGradientBroadcast();
            }
        });
    }

    /**
     * Only the gradient toggle is routed here. The flag copies the new checked state; switching it
     * off shows the hint again, and in both cases the state is saved and broadcast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.gradienttoggle:
                GradientEnabled = ((ToggleButton) v).isChecked() ? true : false;
                if (!GradientEnabled){
                    showGradientTutorial();
                }
                sendGradientBroadcast();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Rebuilds the shared drawable with stops in order one, two, three and the stored shapeType,
     * then sets it as the preview background. The radius of 300 pixels only matters for the radial
     * type. The lint suppression covers passing a plain int as the gradient type. Example:
     * shapeType 0 gives a linear blend through all three colours.
     */
    @SuppressLint("WrongConstant")
    public void applyGradient(int one, int two, int three) {

        int[] colors = {one, two, three};
        gradientDrawable.setColors(colors);
        gradientDrawable.setGradientType(shapeType);
        gradientDrawable.setGradientRadius(300);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);

        gradientContainer.setBackground(gradientDrawable);

    }

    /**
     * Saves GradientEnabled under "Gradient" with an asynchronous apply, then sends the intent.
     * The extra holds whatever gradientModel refers to at that moment.
     */
    public void sendGradientBroadcast() {

        Intent intent = new Intent("getting_data");
        intent.putExtra("which", "GradientNavBar");
        intent.putExtra("gradient", gradientModel);

        editor.putBoolean("Gradient", GradientEnabled);
        editor.apply();

        sendBroadcast(intent);
    }

    public LinearLayout backButton;
    public TextView toolbarTitle;

    // Sets up the toolbar and applies the given visibility to each toggle
    public void setToggleVisibilities(int maintoggle, int colortoggle, int imagetoggle, int giftoggle, int gradienttoggle, int emojitoggle,int batterytoggle, int visualizationtoggle, int appstoggle) {

        // The toolbar back arrow goes through onBackPressed so both exits behave the same.
        backButton = findViewById(R.id.actionbackbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbarTitle = findViewById(R.id.toolbartitle);
        toolbarTitle.setText("Select Gradient");

        View threeDots = findViewById(R.id.threedotsmainscreen);
        // The overflow button is hidden on every call, whatever the arguments.
        threeDots.setVisibility(View.GONE);

        View mainToggle = findViewById(R.id.maintoggle);
        mainToggle.setVisibility(maintoggle);

        View colorToggle = findViewById(R.id.colortoggle);
        colorToggle.setVisibility(colortoggle);

        View imageToggle = findViewById(R.id.imagetoggle);
        imageToggle.setVisibility(imagetoggle);

        View gifToggle = findViewById(R.id.giftoggle);
        gifToggle.setVisibility(giftoggle);

        // A separate local name keeps the gradientToggle field untouched; only visibility changes
        // here.
        View gradientToggle1 = findViewById(R.id.gradienttoggle);
        gradientToggle1.setVisibility(gradienttoggle);

        View visualizationToggle = findViewById(R.id.visualizationtoggle);
        visualizationToggle.setVisibility(visualizationtoggle);

        View batteryToggle = findViewById(R.id.batterytoggle);
        batteryToggle.setVisibility(batterytoggle);

        View emojiToggle = findViewById(R.id.emojitoggle);
        emojiToggle.setVisibility(emojitoggle);

        View appToggle = findViewById(R.id.selectedapptoggle);
        appToggle.setVisibility(appstoggle);

    }

}
