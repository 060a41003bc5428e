/*
 * Screen that lets the user switch the GIF navigation-bar mode on or off and pick an animation
 * from a vertical list. onCreate reads the saved "Gif" flag from the "Shared Pref Emoji"
 * preferences, mirrors it into gifToggle, wires the list and button to gifnav listeners that
 * receive this activity, and shows a tap-target hint while the flag is off. Each change of the
 * flag, from the toggle or from tapping the hint, goes through sendGifBroadcast, which saves the
 * flag and sends a "getting_data" broadcast tagged "GifNavBar". setToggleVisibilities sets up the
 * shared toolbar and shows only the GIF toggle here.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Gif_on_Navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;

import com.evnoto.customnavigationbar.R;

import base.BackPressHandler;
import base.BaseActivity;

import taptarget.TapTarget;
import taptarget.TapTargetConfig;
import taptarget.TapTargetOptions;

import gifnav.AnimationItemListener;
import gifnav.GifButtonListener;

import adapters.AnimationAdapter;

public class Color_NavBarGifOnNavigaiton extends BaseActivity implements View.OnClickListener {

    /**
     * Passed for every toggle that should stay out of the layout; GONE also removes the space the
     * view would take.
     */
    public int hidden = View.GONE;
    public AnimationAdapter adapter;
    public RecyclerView animationRecycler;
    public ToggleButton gifToggle;
    /**
     * Current GIF mode state: loaded in onCreate, changed by the toggle or the hint, and written
     * back to preferences on every broadcast.
     */
    public Boolean GifEnabled = false;
    public SharedPreferences prefs;
    /**
     * Created once in onCreate and reused by sendGifBroadcast, so that method relies on onCreate
     * having run first.
     */
    public SharedPreferences.Editor editor;
    public Button gifOnNavButton;
    public Activity activity;



    /**
     * Runs the shared back handler and finishes, then hides all nine toggles; the last call also
     * rebinds the back button and title, as setToggleVisibilities does on every call.
     */
    @Override
    public void onBackPressed() {
        BackPressHandler.handleBackPress();
        finish();
        Log.v("onbackpressed", "onbackpressed");
        setToggleVisibilities(hidden, hidden, hidden, hidden, hidden, hidden, hidden, hidden, hidden);

    }

    public LinearLayout backButton;
    public TextView toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.color_activity_nav_bar_gif_on_navigaiton);

        activity = this;


        // The gradient screen opens the same preferences file, so both screens share one key
        // store.
        prefs = this.getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);
        editor = prefs.edit();

        // The field's starting value, false, is the default, so a first run starts with the mode
        // off and the hint appears below.
        GifEnabled = prefs.getBoolean("Gif", GifEnabled);

        // Fourth slot is the GIF toggle, the only one made visible on this screen.
        setToggleVisibilities(hidden, hidden, hidden, View.VISIBLE, hidden, hidden, hidden,hidden,hidden);
        animationRecycler = findViewById(R.id.animationbgrecycler);
        getAssets();
        adapter = new AnimationAdapter(this, new AnimationItemListener(this));
        // Orientation 1 is LinearLayoutManager.VERTICAL and false keeps items in normal, not
        // reversed, order.
        animationRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        animationRecycler.setAdapter(adapter);

        gifOnNavButton = (Button) findViewById(R.id.gifonnav);

        gifToggle = findViewById(R.id.giftoggle);
        // setChecked does not fire the OnClickListener, so restoring the saved state here sends no
        // broadcast.
        gifToggle.setChecked(GifEnabled);
        gifToggle.setOnClickListener(this);


        gifOnNavButton.setOnClickListener(new GifButtonListener(Color_NavBarGifOnNavigaiton.this));

        // The hint is shown only while the mode is off, pointing the user at the toggle.
        if (!GifEnabled) {
            showGifTutorial();
        }

        ViewGroup mAdView = findViewById(R.id.small_native_container);
        AdManager.from(activity).showNativeAd(mAdView, AdManager.smallNative,"");
    }


    /**
     * Highlights gifToggle with a cancelable tap target. Tapping the target dismisses it, checks
     * the toggle, sets GifEnabled to true and broadcasts, giving the same end state as turning the
     * toggle on by hand.
     */
    public final void showGifTutorial(){
        View target = findViewById(R.id.giftoggle);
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

        TapTarget.show(Color_NavBarGifOnNavigaiton.this, options, new TapTarget.TapTargetListener() {
            @Override
            public void onTargetClick(TapTarget target) {

                target.dismiss(true);
                gifToggle.setChecked(true);
                GifEnabled = true;
                sendGifBroadcast();

            }
        });
    }

    /**
     * Only the GIF toggle is routed here. The flag copies the toggle's new checked state;
     * switching it off brings the hint back, and in both cases the state is saved and broadcast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.giftoggle:
                GifEnabled = ((ToggleButton) v).isChecked() ? true : false;
                if (!GifEnabled){
                    showGifTutorial();
                }
                sendGifBroadcast();
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Saves GifEnabled under "Gif" with apply, which writes asynchronously, then sends the intent;
     * the intent carries only the "which" tag, not the flag value itself.
     */
    public void sendGifBroadcast(){

        Intent intent = new Intent("getting_data");
        intent.putExtra("which", "GifNavBar");

        editor.putBoolean("Gif", GifEnabled);
        editor.apply();

        sendBroadcast(intent);
    }

    // Sets up the toolbar and applies the given visibility to each toggle
    public void setToggleVisibilities(int maintoggle, int colortoggle, int imagetoggle, int giftoggle, int gradienttoggle, int emojitoggle,int batterytoggle, int visualizationtoggle, int appstoggle){

        // The toolbar back arrow goes through onBackPressed so both exits take the same path.
        backButton = findViewById(R.id.actionbackbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbarTitle = findViewById(R.id.toolbartitle);
        toolbarTitle.setText("Select an Animation");

        View threeDots = findViewById(R.id.threedotsmainscreen);
        // The overflow button is hidden on every call, whatever the arguments.
        threeDots.setVisibility(View.GONE);

        View mainToggle = findViewById(R.id.maintoggle);
        mainToggle.setVisibility(maintoggle);


        View colorToggle = findViewById(R.id.colortoggle);
        colorToggle.setVisibility(colortoggle);

        View imageToggle = findViewById(R.id.imagetoggle);
        imageToggle.setVisibility(imagetoggle);

        // This local view shadows the gifToggle field; only its visibility changes here.
        View gifToggle = findViewById(R.id.giftoggle);
        gifToggle.setVisibility(giftoggle);

        View gradientToggle = findViewById(R.id.gradienttoggle);
        gradientToggle.setVisibility(gradienttoggle);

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
