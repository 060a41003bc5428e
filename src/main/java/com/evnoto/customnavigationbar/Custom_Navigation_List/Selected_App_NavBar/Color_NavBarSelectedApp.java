/*
 * Lets the user switch a per-app navigation-bar mode on or off, turn each of seven app rows on or
 * off, and pick a color for each row, saving every choice to the "Shared Pref Emoji" preferences.
 * onCreate restores the switches from stored keys and routes every toggle and picker click to one
 * onClick dispatcher. Each change is written through the shared editor before broadcastSettings
 * sends a "getting_data" intent. The intent carries only a mode tag, so row states and colors
 * travel only through the preferences written before it. While the master switch is off, a
 * tap-target tutorial points at it.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Selected_App_NavBar;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evnoto.customnavigationbar.R;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import base.BackPressHandler;


import base.BaseActivity;

import taptarget.TapTargetOptions;
import taptarget.TapTarget;
import taptarget.TapTargetConfig;

import util.PrefKeyBuilder;

import java.util.ArrayList;

public class Color_NavBarSelectedApp extends BaseActivity implements View.OnClickListener {


    /**
     * Per-row flags hold 1 or 0, mirroring the int values written on toggle clicks. whatsappColor
     * starts as Color.BLACK, serves as the fallback initial color in every picker, and afterwards
     * holds the color last confirmed in any picker.
     */
    public int whatsappEnabled = 0, skypeEnabled, hikeEnabled, instagramEnabled, tiktokEnabled, youtubeEnabled, snapchatEnabled, whatsappColor = Color.BLACK;
    public LinearLayout backButton;
    public TextView toolbarTitle;
    public ImageView colorPickerWhatsapp, colorPickerSkype, colorPickerHike, colorPickerInstagram, colorPickerTiktok, colorPickerYoutube, colorPickerSnapchat;
    public ToggleButton toggleWhatsapp, toggleSkype, toggleHike, toggleInstagram, toggleTiktok, toggleYoutube, toggleSnapchat, toggleSelectedApp;
    /**
     * Stored under "SelectedApp" only inside broadcastSettings, so any path that changes it must
     * call that method to persist it.
     */
    public Boolean selectedAppEnabled = false;
    public SharedPreferences prefs;
    /**
     * One editor is created in onCreate and shared by every handler; each write is followed by
     * apply().
     */
    public SharedPreferences.Editor editor;
    /**
     * Passed to setVisibilities as the hidden state for the header toggles.
     */
    public int goneVisibility = View.GONE;


    /**
     * Does not call super; the shared back handler runs and then the activity finishes itself.
     */
    @Override
    public void onBackPressed() {
        BackPressHandler.handleBackPress();
        finish();
        Log.v("onbackpressed", "onbackpressed");
        // finish() only schedules the close, so the views still exist here; all nine header
        // toggles, including the selected-app one, are hidden.
        setVisibilities(goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_activity_nav_bar_selected_app);


        // Same file and mode as the other screens that read these keys; the editor is cached for
        // all later writes.
        prefs = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        editor = prefs.edit();

        // Falls back to false on first launch, which also triggers the tutorial below.
        selectedAppEnabled = prefs.getBoolean("SelectedApp", selectedAppEnabled);

        // Missing key keeps Color.BLACK.
        whatsappColor = prefs.getInt("colorwtsapp", whatsappColor);

        // Only the last argument is VISIBLE, so the selected-app switch is the only header toggle
        // this screen shows.
        setVisibilities(goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility, View.VISIBLE);


        LinearLayout whatsAppToggle = findViewById(R.id.dwhatsappnavbar);
        toggleWhatsapp = findViewById(R.id.dtogglewhatsapp);
        toggleSkype = findViewById(R.id.dtoggleskype);
        toggleHike = findViewById(R.id.dtogglehike);
        toggleInstagram = findViewById(R.id.dtoggleinstagram);
        toggleTiktok = findViewById(R.id.dtoggletiktok);
        toggleYoutube = findViewById(R.id.dtoggleyoutube);
        toggleSnapchat = findViewById(R.id.dtogglesnapchat);
        ImageView toggleOffImageView = findViewById(R.id.selectedapp_toggleoff_found);
        toggleSelectedApp = findViewById(R.id.selectedapptoggle);

        colorPickerWhatsapp = findViewById(R.id.colorpickerforwtsapp);
        colorPickerSkype = findViewById(R.id.colorpickerforskype);
        colorPickerHike = findViewById(R.id.colorpickerforhike);
        colorPickerInstagram = findViewById(R.id.colorpickerforinstagram);
        colorPickerTiktok = findViewById(R.id.colorpickerfortiktok);
        colorPickerYoutube = findViewById(R.id.colorpickerforyoutube);
        colorPickerSnapchat = findViewById(R.id.colorpickerforsnapchat);

        // setChecked here does not fire the click listeners, which are attached only later, so
        // restoring state sends no broadcast.
        toggleSelectedApp.setChecked(selectedAppEnabled);

        // A disabled mode highlights the master switch straight away.
        if (!selectedAppEnabled) {
            showTutorial();
        }

        // Unless the "Color" flag is true, the master switch is disabled but still shows its
        // stored state; the default is false.
        if (!prefs.getBoolean("Color", false)) {
            toggleSelectedApp.setEnabled(false);
        }

        // A row is checked only when its key holds exactly 1; a missing key (default 0) or any
        // other number leaves it unchecked.
        if (prefs.getInt("whatsapp",0)==1){
            toggleWhatsapp.setChecked(true);
        }
        else {
            toggleWhatsapp.setChecked(false);
        }

        if (prefs.getInt("skype",0)==1){
            toggleSkype.setChecked(true);
        }
        else {
            toggleSkype.setChecked(false);
        }
        if (prefs.getInt("hike",0)==1){
            toggleHike.setChecked(true);
        }
        else {
            toggleHike.setChecked(false);
        }
        if (prefs.getInt("insta",0)==1){
            toggleInstagram.setChecked(true);
        }
        else {
            toggleInstagram.setChecked(false);
        }
        if (prefs.getInt("tiktok",0)==1){
            toggleTiktok.setChecked(true);
        }
        else {
            toggleTiktok.setChecked(false);
        }
        if (prefs.getInt("youtube",0)==1){
            toggleYoutube.setChecked(true);
        }
        else {
            toggleYoutube.setChecked(false);
        }
        if (prefs.getInt("snapchat",0)==1){
            toggleSnapchat.setChecked(true);
        }
        else {
            toggleSnapchat.setChecked(false);
        }


        new ArrayList<String>();
        //Activate the tutorial + Editing the Selected App Switch
        toggleSelectedApp.setOnClickListener(this);

        // All fourteen row views and the master switch share this activity's onClick, which
        // dispatches on view id.
        toggleWhatsapp.setOnClickListener(this);
        toggleSkype.setOnClickListener(this);
        toggleHike.setOnClickListener(this);
        toggleInstagram.setOnClickListener(this);
        toggleTiktok.setOnClickListener(this);
        toggleYoutube.setOnClickListener(this);
        toggleSnapchat.setOnClickListener(this);

        colorPickerWhatsapp.setOnClickListener(this);
        colorPickerSkype.setOnClickListener(this);
        colorPickerHike.setOnClickListener(this);
        colorPickerInstagram.setOnClickListener(this);
        colorPickerTiktok.setOnClickListener(this);
        colorPickerYoutube.setOnClickListener(this);
        colorPickerSnapchat.setOnClickListener(this);

        // A row is enabled and shown at full opacity only when its "_found" flag is true;
        // otherwise it keeps whatever state and opacity the layout gives it.
        if (prefs.getBoolean("whatsapp_found", false)) {
            toggleWhatsapp.setEnabled(true);
            findViewById(R.id.dwhatsappnavbar).setAlpha(1f);
        }
        if (prefs.getBoolean("skype_found", false)) {
            toggleSkype.setEnabled(true);
            findViewById(R.id.dskypenavbar).setAlpha(1f);
        }
        if (prefs.getBoolean("hike_found", false)) {
            toggleHike.setEnabled(true);
            findViewById(R.id.dhikenavbar).setAlpha(1f);
        }
        if (prefs.getBoolean("instagram_found", false)) {
            toggleInstagram.setEnabled(true);
            findViewById(R.id.dinstanavbar).setAlpha(1f);
        }
        if (prefs.getBoolean("tiktok_found", false)) {
            toggleTiktok.setEnabled(true);
            findViewById(R.id.dtiktoknavbar).setAlpha(1f);
        }
        if (prefs.getBoolean("youtube_found", false)) {
            toggleYoutube.setEnabled(true);
            findViewById(R.id.dyoutubenavbar).setAlpha(1f);
        }
        if (prefs.getBoolean("snapchat_found", false)) {
            toggleSnapchat.setEnabled(true);
            findViewById(R.id.dsnapchatnavbar).setAlpha(1f);
        }
    }

    // Highlights the selected-app toggle until the user turns it on
    public final void showTutorial() {

        View toggle = findViewById(R.id.selectedapptoggle);
        // Builds the highlight around the master switch with its title and description text; the
        // fields below set colors, sizes and target radius.
        TapTargetOptions target = new TapTargetConfig(toggle,
                "Please turn on the button",
                "After turning on the button you can design your own navigation bar.");
        target.outerCircleColor = R.color.card_bg;
        target.setOuterCircleAlpha(0.96f);
        target.targetCircleColor = R.color.white;
        target.setTitleTextSize(25);
        target.titleTextColor = R.color.gradstart;
        target.setDescriptionTextSize(15);
        target.descriptionTextColor = R.color.gradstart;
        target.titleTextColor = R.color.gradstart;
        target.descriptionTextColor = R.color.gradstart;
        target.setTitleTypeface(Typeface.SANS_SERIF);
        target.dimColor = android.R.color.black;
        target.cancelable = true;
        target.tintTarget = false;
        target.drawShadow = true;
        target.transparentTarget = true;
        target.targetRadius = 40;

        // Tapping the highlighted switch does what a manual switch-on would: it dismisses the
        // overlay, checks the switch, sets the flag and persists it through broadcastSettings.
        TapTarget.show(Color_NavBarSelectedApp.this, target, new TapTarget.TapTargetListener() {
            @Override
            public void onTargetClick(TapTarget targetView) {
                targetView.dismiss(true);
                toggleSelectedApp.setChecked(true);
                selectedAppEnabled = true;
                broadcastSettings();
            }
        });

    }


    /**
     * Opens a flower-wheel color dialog for the row whose picker id is given. The initial color
     * and the saved color share one key, built by PrefKeyBuilder from "colorwtsapp" and that id,
     * so each row reopens with its own last choice. If no choice is stored for the row, the dialog
     * starts from whatsappColor. Only the OK button saves; live changes while dragging and Cancel
     * store nothing.
     */
    public final void showColorPicker(final int view_id) {
        ColorPickerDialogBuilder pickerBuilder = ColorPickerDialogBuilder.with(this);
        pickerBuilder.setTitle("Choose color");
        pickerBuilder.initialColor(prefs.getInt(PrefKeyBuilder.build("colorwtsapp", view_id), whatsappColor));
        pickerBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        pickerBuilder.density(12);
        OnColorSelectedListener colorChangedListener = new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {

            }
        };
        pickerBuilder.setOnColorSelectedListener(colorChangedListener);
        ColorPickerClickListener colorSelectedListener = new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                // The confirmed color is written to the row key and applied before the broadcast
                // goes out.
                whatsappColor = selectedColor;
                editor.putInt(PrefKeyBuilder.build("colorwtsapp", view_id), whatsappColor);
                editor.apply();
                broadcastSettings();
            }
        };
        pickerBuilder.setPositiveButton("ok", colorSelectedListener);
        DialogInterface.OnClickListener negativeClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        pickerBuilder.setNegativeButton("cancel", negativeClick);
        pickerBuilder.build().show();


    }

    /**
     * Toggle cases read the new checked state from the clicked view. They write 1 or 0 under the
     * row's key, apply it, then broadcast. Picker cases pass their own id to showColorPicker,
     * which keys the stored color.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dwhatsappnavbar:
                broadcastSettings();
                break;

            // Turning the switch on just saves it; turning it off saves false and shows the
            // tutorial again so the user is steered back to it.
            case R.id.selectedapptoggle:
                if (((ToggleButton) view).isChecked()) {
                    selectedAppEnabled = true;

                } else {
                    selectedAppEnabled = false;
                    showTutorial();
                }
                broadcastSettings();
                break;

            // Example: checking this toggle stores 1 under "whatsapp", so the next onCreate
            // restores it as checked.
            case R.id.dtogglewhatsapp:
                if (((ToggleButton) view).isChecked()) {
                    whatsappEnabled = 1;
                    editor.putInt("whatsapp", 1);
                } else {
                    whatsappEnabled = 0;
                    editor.putInt("whatsapp", 0);
                }
                editor.apply();
                broadcastSettings();
                break;

            case R.id.colorpickerforwtsapp:
                showColorPicker(R.id.colorpickerforwtsapp);
                break;

            case R.id.dtoggleskype:
                if (((ToggleButton) view).isChecked()) {
                    skypeEnabled = 1;
                    editor.putInt("skype", 1);
                } else {
                    skypeEnabled = 0;
                    editor.putInt("skype", 0);
                }
                editor.apply();
                broadcastSettings();
                break;
            case R.id.colorpickerforskype:
                showColorPicker(R.id.colorpickerforskype);
                break;

            // The remaining toggles compute the flag first and store that same value, which is
            // equivalent to writing the literal 1 or 0.
            case R.id.dtogglehike:
                if (((ToggleButton) view).isChecked()) {
                    hikeEnabled = 1;
                } else {
                    hikeEnabled = 0;
                }
                editor.putInt("hike", hikeEnabled);
                editor.apply();
                broadcastSettings();
                break;
            case R.id.colorpickerforhike:
                showColorPicker(R.id.colorpickerforhike);
                break;

            case R.id.dtoggleinstagram:
                if (((ToggleButton) view).isChecked()) {
                    instagramEnabled = 1;
                } else {
                    instagramEnabled = 0;
                }
                editor.putInt("insta", instagramEnabled);
                editor.apply();
                broadcastSettings();
                break;
            case R.id.colorpickerforinstagram:
                showColorPicker(R.id.colorpickerforinstagram);
                break;

            case R.id.dtoggletiktok:
                if (((ToggleButton) view).isChecked()) {
                    tiktokEnabled = 1;
                } else {
                    tiktokEnabled = 0;
                }
                editor.putInt("tiktok", tiktokEnabled);
                editor.apply();
                broadcastSettings();
                break;
            case R.id.colorpickerfortiktok:
                showColorPicker(R.id.colorpickerfortiktok);
                break;

            case R.id.dtoggleyoutube:
                if (((ToggleButton) view).isChecked()) {
                    youtubeEnabled = 1;
                } else {
                    youtubeEnabled = 0;
                }
                editor.putInt("youtube", youtubeEnabled);
                editor.apply();
                broadcastSettings();
                break;
            case R.id.colorpickerforyoutube:
                showColorPicker(R.id.colorpickerforyoutube);
                break;

            case R.id.dtogglesnapchat:
                if (((ToggleButton) view).isChecked()) {
                    snapchatEnabled = 1;
                } else {
                    snapchatEnabled = 0;
                }
                editor.putInt("snapchat", snapchatEnabled);
                editor.apply();
                broadcastSettings();
                break;
            case R.id.colorpickerforsnapchat:
                showColorPicker(R.id.colorpickerforsnapchat);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Persists the master flag, then announces a change; every toggle, picker and tutorial path
     * ends here.
     */
    public void broadcastSettings() {
        Intent i = new Intent("getting_data");
        i.putExtra("which", "SelectedAppNavBar");
        // Fixed extras: the mode tag and app 0 do not depend on which row changed.
        i.putExtra("app", 0);

        // apply() updates the in-memory preferences at once, so code in this process that reads
        // prefs after the broadcast sees the new flag.
        editor.putBoolean("SelectedApp", selectedAppEnabled);
        editor.apply();
        sendBroadcast(i);
    }

    /**
     * Takes one visibility per header toggle, by name; callers pass View.VISIBLE or View.GONE. It
     * also rebinds the back button and title each time it is called, so it must run after
     * setContentView.
     */
    public void setVisibilities(int main, int color, int image, int gif, int gradient, int emoji, int battery, int visualization, int selectedApp) {
        backButton = findViewById(R.id.actionbackbtn);
        // The back arrow goes through onBackPressed, so it shares the same handler, finish and
        // hiding steps.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbarTitle = findViewById(R.id.toolbartitle);
        toolbarTitle.setText("Select App");

        // The overflow icon is always hidden on this screen, whatever the arguments.
        findViewById(R.id.threedotsmainscreen).setVisibility(View.GONE);

        // Assignment order differs from parameter order (visualization comes before battery here),
        // so match arguments by parameter name, not by position in this list.
        findViewById(R.id.maintoggle).setVisibility(main);
        findViewById(R.id.colortoggle).setVisibility(color);
        findViewById(R.id.imagetoggle).setVisibility(image);
        findViewById(R.id.giftoggle).setVisibility(gif);
        findViewById(R.id.gradienttoggle).setVisibility(gradient);
        findViewById(R.id.visualizationtoggle).setVisibility(visualization);
        findViewById(R.id.batterytoggle).setVisibility(battery);
        findViewById(R.id.emojitoggle).setVisibility(emoji);
        findViewById(R.id.selectedapptoggle).setVisibility(selectedApp);
    }
}
