/*
 * Runs a settings screen where the user switches the battery indicator on or off and picks one of
 * five battery styles. onCreate restores the enabled flag, the highlighted button index and the
 * style code from the "Shared Pref Emoji" preferences, then wires every button to onClick. Each
 * click updates the shared fields batteryEnabled, selectedIndex and batteryStyle, and then calls
 * broadcastSettings, which saves all three and sends a "getting_data" broadcast tagged
 * "BatteryNavBar". prefs and editor must be assigned in onCreate before any click or hint callback
 * can reach broadcastSettings.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Battery_on_Navigation;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import ads.AdManager;

import com.evnoto.customnavigationbar.R;

import base.BaseActivity;

import taptarget.TapTargetOptions;
import taptarget.TapTarget;
import taptarget.TapTargetConfig;

public class Color_NavBarBatteryOnNavigation extends BaseActivity implements View.OnClickListener {

    public Activity activity;
    public LinearLayout batteryLineButton, batteryCircularLineButton, batteryCircularSolidLineButton, batteryCircularSolidButton, batteryPercentageButton, backButton;
    public LinearLayout[] optionButtons;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public TextView titleText;
    public ToggleButton batteryToggle;

    /**
     * The defaults, style 4 and index 0, are the pair the line button sets, so a first launch with
     * nothing saved highlights that button.
     */
    public int hiddenVisibility = View.GONE, batteryStyle = 4, selectedIndex = 0;
    public Boolean batteryEnabled = Boolean.FALSE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_activity_battery_on_navigation);
        activity = this;

        // Only the seventh argument, the battery toggle, is made visible. This call touches views
        // only, so it can run before the preferences are loaded.
        applyVisibility(hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, View.VISIBLE, hiddenVisibility, hiddenVisibility);

        prefs = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        editor = prefs.edit();
        batteryEnabled = prefs.getBoolean("Battery", batteryEnabled);
        // Restore the saved style so later broadcasts keep it
        selectedIndex = prefs.getInt("selectedbattery", selectedIndex);
        batteryStyle = prefs.getInt("sp_battery_style", batteryStyle);
        // The array position matches selectedIndex as onClick assigns it: 0 line, 1 circular line,
        // 2 circular solid, 3 circular solid line, 4 percentage.
        optionButtons = new LinearLayout[5];

        batteryLineButton = findViewById(R.id.batteryline);
        batteryCircularLineButton = findViewById(R.id.batterycircularline);
        batteryCircularSolidButton = findViewById(R.id.batterycircularsolid);
        batteryCircularSolidLineButton = findViewById(R.id.batterycircularsolidline);
        batteryPercentageButton = findViewById(R.id.batterypercentagetxt);
        batteryToggle = findViewById(R.id.batterytoggle);
        batteryToggle.setChecked(batteryEnabled);

        optionButtons[0] = batteryLineButton;
        optionButtons[1] = batteryCircularLineButton;
        optionButtons[2] = batteryCircularSolidButton;
        optionButtons[3] = batteryCircularSolidLineButton;
        optionButtons[4] = batteryPercentageButton;
        // The saved index picks which button starts with the highlight colour; the other buttons
        // keep their layout background until highlightSelected runs.
        optionButtons[prefs.getInt("selectedbattery", selectedIndex)].setBackgroundColor(getResources().getColor(R.color.gradstart));

        batteryToggle.setOnClickListener(this);
        batteryLineButton.setOnClickListener(this);
        batteryCircularLineButton.setOnClickListener(this);
        batteryCircularSolidButton.setOnClickListener(this);
        batteryCircularSolidLineButton.setOnClickListener(this);
        batteryPercentageButton.setOnClickListener(this);

        // While the feature is off, a tap-target hint is drawn around the toggle to prompt the
        // user to switch it on.
        if (!batteryEnabled) showTurnOnHint();
        AdManager.from(activity).showNativeAd((ViewGroup) findViewById(R.id.small_native_container), AdManager.smallNative, "");
    }

    public final void showTurnOnHint() {
        View targetButton = findViewById(R.id.batterytoggle);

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

                batteryToggle.setChecked(true);
                batteryEnabled = true;

                broadcastSettings();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        Log.v("onbackpressed", "onbackpressed");
        applyVisibility(hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.batterytoggle:
                // The toggle has already flipped by the time the click arrives, so isChecked gives
                // the new state. Turning it off shows the hint again, and both states are saved.
                batteryEnabled = ((ToggleButton) view).isChecked();
                if (!batteryEnabled) showTurnOnHint();
                broadcastSettings();
                break;

            case R.id.batterycircularline:
                // selectedIndex and batteryStyle are separate codes. For example, the circular
                // line button stores index 1 but sends style 0.
                selectedIndex = 1;
                highlightSelected(batteryCircularLineButton);
                batteryStyle = 0;
                broadcastSettings();
                break;

            case R.id.batterycircularsolid:
                selectedIndex = 2;
                highlightSelected(batteryCircularSolidButton);
                batteryStyle = 2;
                broadcastSettings();
                break;

            case R.id.batterycircularsolidline:
                selectedIndex = 3;
                highlightSelected(batteryCircularSolidLineButton);
                batteryStyle = 1;
                broadcastSettings();
                break;

            case R.id.batteryline:
                // highlightSelected compares view references rather than selectedIndex, so calling
                // it before the index is set gives the same result.
                highlightSelected(batteryLineButton);
                selectedIndex = 0;
                batteryStyle = 4;
                broadcastSettings();
                break;

            case R.id.batterypercentagetxt:
                selectedIndex = 4;
                highlightSelected(batteryPercentageButton);
                batteryStyle = 3;
                broadcastSettings();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Gives the matching button the highlight colour and turns every other option white. A view
     * that is not in optionButtons leaves all five white.
     */
    public final void highlightSelected(LinearLayout selectedButton) {

        for (int i = 0; i < optionButtons.length; i++) {
            if (selectedButton == optionButtons[i]) {
                optionButtons[i].setBackgroundColor(getResources().getColor(R.color.gradstart));
            } else {
                optionButtons[i].setBackgroundColor(getResources().getColor(android.R.color.white));
            }
        }
    }

    /**
     * The intent carries only the style code. The enabled flag and the selected index reach other
     * code only through the saved preferences. apply updates the in-memory preferences at once and
     * writes them to disk in the background.
     */
    public void broadcastSettings() {
        Intent intent = new Intent("getting_data");
        intent.putExtra("which", "BatteryNavBar");
        intent.putExtra("battery_style", batteryStyle);
        editor.putInt("sp_battery_style", batteryStyle);
        editor.putInt("selectedbattery", selectedIndex);
        editor.putBoolean("Battery", batteryEnabled);
        editor.apply();
        activity.sendBroadcast(intent);
    }

    /**
     * The nine visibilities are taken in this order: main, color, image, gift, gradient, emoji,
     * battery, visualization, selected app. Each call looks up the back button and the title again
     * and reattaches the back listener. The three-dots view is always hidden, whatever arguments
     * are passed.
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
        titleText.setText("Battery");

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
