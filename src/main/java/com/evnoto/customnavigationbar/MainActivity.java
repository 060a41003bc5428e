/*
 * Main screen that shows a small native ad, opens the navigation list editor, and switches the
 * navigation bar service on or off. The toggle's state is committed under "MainCheck" in the
 * preference file Color_SublimeNavBarService also reads, so that service's restart requests follow
 * the toggle. Turning it on starts Color_RegularService after a 10 ms delay. Turning it off
 * broadcasts "getting_data" with "which" = "maintoggle" after the same delay.
 */
package com.evnoto.customnavigationbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import ads.AdManager;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Color_NavBarCustomNavigationList;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Color_RegularService;

import base.BaseActivity;

public class MainActivity extends BaseActivity {


    public Activity activity;
    public ImageView creationButton;
    public ToggleButton mainToggle;
    public SharedPreferences prefs;
    public Boolean mainChecked = false;
    public SharedPreferences.Editor prefsEditor;
    public String lastCommand;
    public Intent serviceIntent;

    /**
     * Finishes this screen instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        activity = this;

        ImageView img = findViewById(R.id.img);
        creationButton = findViewById(R.id.creation);

        prefs = getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        AdManager.from(activity).showNativeAd((ViewGroup) findViewById(R.id.small_native_container), AdManager.smallNative, "");

        creationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainact = new Intent(MainActivity.this, Color_NavBarCustomNavigationList.class);
                // The list screen is started before the interstitial is requested, and the empty
                // onAdClosed means closing the ad triggers nothing further.
                startActivity(mainact);
                AdManager.from(activity).showInterstitial(activity, new AdManager.AdListener() {
                    @Override
                    public void onAdClosed() {
                    }
                });
            }
        });

        mainToggle = findViewById(R.id.maintoggle);

        mainToggle.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (mainToggle.isChecked()) {
                    mainChecked = true;
                    prefsEditor.putBoolean("MainCheck", mainChecked);
                    // commit() writes synchronously, so the flag is stored before the service
                    // starts and before any restart check reads it.
                    prefsEditor.commit();

                    serviceIntent = new Intent(MainActivity.this, Color_RegularService.class);

                    // new Handler() binds to the current thread's looper, here the main thread,
                    // since click callbacks run there.
                    Handler handler=new Handler();
                    Runnable r=new Runnable() {
                        public void run() {
                            startService(serviceIntent);
                        }
                    };
                    handler.postDelayed(r, 10);

                } else {
                    mainChecked = false;
                    prefsEditor.putBoolean("MainCheck", mainChecked);
                    prefsEditor.commit();

                    // Kept in a field so the delayed runnable reads it when it runs.
                    lastCommand = "maintoggle";
                    Handler handler=new Handler();
                    Runnable r=new Runnable() {
                        public void run() {
                            Intent i = new Intent("getting_data");
                            i.putExtra("which", lastCommand);
                            sendBroadcast(i);
                            Log.v("servicestart", "servicestartmainact");
                        }
                    };
                    handler.postDelayed(r, 10);
                }
            }

        });

    }
}
