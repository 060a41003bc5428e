/*
 * Runs the navigation bar settings screen: a master switch, rows that open one feature screen
 * each, and toggles for color, image, GIF, gradient, emoji, battery and the music visualizer.
 * onCreate binds the views, restores every toggle from the "Shared Pref Emoji" preferences through
 * loadSavedState, and sends every click to the single onClick switch. Each feature toggle updates
 * its boolean field, writes its key through one shared editor, and calls sendDataBroadcast with a
 * which tag naming what changed. The master switch starts Color_RegularService, and onDestroy
 * stops it only when this instance started it. onResume reloads the stored values so the toggles
 * match them whenever the screen comes back.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import com.evnoto.customnavigationbar.Custom_Navigation_List.Battery_on_Navigation.Color_NavBarBatteryOnNavigation;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Color_List_Option.Color_NavBarColorOption;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Gif_on_Navigation.Color_NavBarGifOnNavigaiton;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Gradient_on_Navigation.Color_NavBarGradientOnNavigation;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Image_on_Navigation.Color_NavBarImageOnNavigation;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Music_Visualizer.Color_NavBarMusicMainActivity;
import com.evnoto.customnavigationbar.Custom_Navigation_List.Music_Visualizer.Color_NavBarMusicService;

import base.BaseActivity;

import taptarget.TapTargetOptions;
import taptarget.TapTarget;
import taptarget.TapTargetConfig;

import permission.PermissionDialogFragment;

public class Color_NavBarCustomNavigationList extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity so anonymous listeners and Handler runnables can use it as a context for
     * starting screens and showing ads, where this would mean the listener.
     */
    public Activity activity;

    /**
     * Rows that open a feature screen; all but musicVizLayout open at once, while musicVizLayout
     * first asks for RECORD_AUDIO.
     */
    public LinearLayout animLayout, colorLayout, gradientColorLayout, imageLayout, emojiLayout, batteryLayout, musicVizLayout;
    /**
     * Each toggle mirrors one stored boolean. setToggleStates keeps color, image, GIF and gradient
     * exclusive, while emoji, battery and visualizer switch on their own.
     */
    public ToggleButton colorToggle, imageToggle, gifToggle, gradientToggle, emojiToggle, batteryToggle, visualizationToggle, mainToggle;
    /**
     * One editor serves every handler, so puts from setToggleStates stay pending until the
     * caller's apply or commit writes them together with its own keys.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Shared debounce flag for all rows: after any row opens a screen it stays false for 600 ms,
     * so a second tap on any row in that window is ignored.
     */
    public Boolean clickAllowed = true;
    /**
     * In-memory copies of the stored flags; loadSavedState overwrites all seven from preferences,
     * each defaulting to false.
     */
    public boolean batteryOn = false, colorOn = false, emojiOn = false, gifOn = false, imageOn = false, vizOn=false, gradientOn=false;
    public SharedPreferences prefs;
    public TextView toolbarTitle;
    /**
     * Passed to both permission dialogs, so the visualizer toggle and row act only once recording
     * audio is granted.
     */
    public String[] requiredPermissions = {Manifest.permission.RECORD_AUDIO};
    public LinearLayout backButtonLayout;
    /**
     * Assigned just before serviceRunning becomes true, so onDestroy's stopService never sees it
     * null when that flag is set.
     */
    public Intent serviceIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_activity_nav_bar_custom_navigation_list);
        activity = this;

        colorLayout = (LinearLayout) findViewById(R.id.customnavcolor);
        gradientColorLayout = (LinearLayout) findViewById(R.id.customnavgradientcolor);
        animLayout = (LinearLayout) findViewById(R.id.customnavanim);
        imageLayout = (LinearLayout) findViewById(R.id.customnavimage);
        emojiLayout = (LinearLayout) findViewById(R.id.demoji);
        batteryLayout = (LinearLayout) findViewById(R.id.dbattery);
        musicVizLayout = (LinearLayout) findViewById(R.id.dmusicviz);
        backButtonLayout = (LinearLayout) findViewById(R.id.actionbackbtn);
        mainToggle = (ToggleButton) findViewById(R.id.maintoggle);
        // The master switch is made visible here, so it shows on this screen even if the layout
        // hides it by default.
        mainToggle.setVisibility(View.VISIBLE);
        colorToggle = (ToggleButton) findViewById(R.id.colortogglemain);
        imageToggle = (ToggleButton) findViewById(R.id.imagetogglemain);
        gifToggle = (ToggleButton) findViewById(R.id.giftogglemain);
        gradientToggle = (ToggleButton) findViewById(R.id.gradienttogglemain);
        emojiToggle = (ToggleButton) findViewById(R.id.emojitogglemain);
        batteryToggle = (ToggleButton) findViewById(R.id.batterytogglemain);
        visualizationToggle = (ToggleButton) findViewById(R.id.visualizationtogglemain);
        toolbarTitle = (TextView) findViewById(R.id.toolbartitle);
        toolbarTitle.setText("Navigation Bar");

        // The editor is created once and kept for the life of the activity; every handler below
        // writes through it.
        prefs = getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Must run after every toggle is found, since it calls setChecked on each. It must also
        // run before the mainOn check below, which reads the value it loads.
        loadSavedState();
        colorToggle.setOnClickListener(this);
        imageToggle.setOnClickListener(this);
        gifToggle.setOnClickListener(this);
        gradientToggle.setOnClickListener(this);
        emojiToggle.setOnClickListener(this);
        batteryToggle.setOnClickListener(this);
        visualizationToggle.setOnClickListener(this);
        backButtonLayout.setOnClickListener(this);
        mainToggle.setOnClickListener(this);

        colorLayout.setOnClickListener(this);
        gradientColorLayout.setOnClickListener(this);
        animLayout.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        emojiLayout.setOnClickListener(this);
        batteryLayout.setOnClickListener(this);
        musicVizLayout.setOnClickListener(this);

        // mainOn now holds the stored "MainCheck" value. When the master switch was off, the hint
        // points at it on every launch.
        if(!mainOn) showMainToggleHint();

        // for menu button
        findViewById(R.id.threedotsmainscreen).setOnClickListener(this);

        AdManager adManager = AdManager.from(this);
        ViewGroup nativeContainer = (ViewGroup) findViewById(R.id.native_container);
        // Fills the native_container view with a small native ad.
        adManager.showNativeAd(nativeContainer, AdManager.smallNative, "");


    }
    /**
     * Shows a tap-target hint on the main toggle. Confirming it (onTargetClick) does the same as
     * checking the main toggle by hand: check it, persist "MainCheck", and start
     * Color_RegularService after 10 ms.
     */
    public final void showMainToggleHint() {
        Drawable originalDrawable = getResources().getDrawable(R.drawable.ic_battery_battery);

        // The hint targets the master toggle itself, the same view as mainToggle.
        View view = findViewById(R.id.maintoggle);

        TapTargetOptions tapTargetOptions = new TapTargetConfig(view,
                "Please turn on the button", "After turning on the button you can design your own navigation bar.");

        // hint styling: colors, alpha, text sizes, typeface, behaviour flags and target radius
        tapTargetOptions.outerCircleColor = R.color.card_bg;
        tapTargetOptions.setOuterCircleAlpha(0.96F);
        tapTargetOptions.targetCircleColor = R.color.white;
        tapTargetOptions.setTitleTextSize(25);
        tapTargetOptions.titleTextColor = R.color.gradstart;
        tapTargetOptions.setDescriptionTextSize(15);
        tapTargetOptions.descriptionTextColor = R.color.gradstart;

        tapTargetOptions.titleTextColor = R.color.gradstart;
        tapTargetOptions.descriptionTextColor = R.color.gradstart;
        tapTargetOptions.setTitleTypeface(Typeface.SANS_SERIF);

        tapTargetOptions.dimColor = android.R.color.black;
        tapTargetOptions.cancelable = true;
        tapTargetOptions.tintTarget = false;
        tapTargetOptions.drawShadow = true;
        tapTargetOptions.transparentTarget = true;
        tapTargetOptions.targetRadius = 50;

        // Only onTargetClick is handled. It does the same as the master switch's "on" branch in
        // onClick, except that it leaves the main_toggleoff_found view as it is.
        TapTarget.show(this, tapTargetOptions, new TapTarget.TapTargetListener() {
            @Override
            public void onTargetClick(TapTarget tapTarget) {

                tapTarget.dismiss(true);
                mainToggle.setChecked(true);

                // Marking serviceRunning here makes onDestroy stop the service this hint starts.
                mainOn = serviceRunning = true;

                prefsEditor.putBoolean("MainCheck", true);
                prefsEditor.commit();

                // Built from the application context, where the onClick path uses the activity;
                // both target the same service class.
                serviceIntent = new Intent(getApplicationContext(), Color_RegularService.class);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startService(serviceIntent);
                    }
                }, 10);

            }
        });
    }

    /**
     * Boxed flag, first set from "MainCheck" by loadSavedState and then by the master switch and
     * the hint.
     */
    public Boolean mainOn = Boolean.FALSE;
    /**
     * Never read from preferences. It turns true only when this instance turns the master switch
     * on, so a service left running by an earlier screen is not stopped by this one.
     */
    public Boolean serviceRunning = false;
    @Override
    public void onClick(View v) {
        AdManager adManager;

        // One listener serves every row and toggle, so each case is chosen by the clicked view's
        // id.
        switch (v.getId()) {
            case R.id.customnavcolor:

                // Row cases share one pattern: if no other row opened within the last 600 ms,
                // disable the row, clear clickAllowed, start the screen, re-enable both after 600
                // ms, then request an interstitial.
                if (clickAllowed) {
                    colorLayout.setEnabled(false);
                    clickAllowed = Boolean.FALSE;

                    startActivity(new Intent(activity, Color_NavBarColorOption.class)); // color option
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            colorLayout.setEnabled(true);
                            // Runs on the main looper 600 ms later, because the Handler was built
                            // on the UI thread inside onClick.
                            clickAllowed = Boolean.TRUE;

                        }
                    }, 600);
                    adManager = AdManager.from(activity);
                    // The listener's onAdClosed is empty, so nothing waits for the ad; the feature
                    // screen has already been started.
                    adManager.showInterstitial(activity, new AdManager.AdListener() {
                        @Override
                        public void onAdClosed() {
                        }
                    });


                }

                break;
            case R.id.actionbackbtn:
                onBackPressed();
                break;
            case R.id.customnavanim:
                if (clickAllowed) {
                    animLayout.setEnabled(false);
                    clickAllowed = Boolean.FALSE;

                    // v.getContext() is this activity, so this is the same launch as the other
                    // rows.
                    startActivity(new Intent(v.getContext(), Color_NavBarGifOnNavigaiton.class)); // GIF ON NAVIGATION

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animLayout.setEnabled(true);
                            clickAllowed = Boolean.TRUE;

                        }
                    }, 600);

                    adManager = AdManager.from(activity);
                    adManager.showInterstitial(activity, new AdManager.AdListener() {
                        @Override
                        public void onAdClosed() {
                        }
                    });
                }
                break;

            case R.id.customnavgradientcolor:
                if (clickAllowed) {
                    gradientColorLayout.setEnabled(false);
                    clickAllowed = Boolean.FALSE;

                    startActivity(new Intent(v.getContext(), Color_NavBarGradientOnNavigation.class)); // Gradient on navigation
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gradientColorLayout.setEnabled(true);
                            clickAllowed = Boolean.TRUE;

                        }
                    }, 600);
                    adManager = AdManager.from(activity);
                    adManager.showInterstitial(activity, new AdManager.AdListener() {
                        @Override
                        public void onAdClosed() {
                        }
                    });
                }
                break;

            case R.id.customnavimage:
                if (clickAllowed) {
                    imageLayout.setEnabled(false);
                    clickAllowed = Boolean.FALSE;
                    startActivity(new Intent(getApplicationContext(), Color_NavBarImageOnNavigation.class)); //image
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageLayout.setEnabled(true);
                            clickAllowed = Boolean.TRUE;
                        }
                    }, 600);

                    adManager = AdManager.from(activity);
                    adManager.showInterstitial(activity, new AdManager.AdListener() {
                        @Override
                        public void onAdClosed() {
                        }
                    });
                }
                break;
            case R.id.demoji:
                if (clickAllowed) {
                    emojiLayout.setEnabled(false);
                    clickAllowed = Boolean.FALSE;
                    startActivity(new Intent(v.getContext(), Color_NavBarEmojiOnNavigation.class));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            emojiLayout.setEnabled(true);
                            clickAllowed = Boolean.TRUE;
                        }
                    }, 600);

                    adManager = AdManager.from(activity);
                    adManager.showInterstitial(activity, new AdManager.AdListener() {
                        @Override
                        public void onAdClosed() {
                        }
                    });
                }
                break;

            case R.id.dbattery:
                // Same debounce as the other rows, written as an early return; returning leaves
                // onClick with nothing else to run.
                if (!clickAllowed) return;
                batteryLayout.setEnabled(false);
                clickAllowed = Boolean.FALSE;
                startActivity(new Intent(getApplicationContext(), Color_NavBarBatteryOnNavigation.class));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        batteryLayout.setEnabled(true);
                        clickAllowed = Boolean.TRUE;
                    }
                }, 600);
                adManager = AdManager.from(activity);
                adManager.showInterstitial(activity, new AdManager.AdListener() {
                    @Override
                    public void onAdClosed() {
                    }
                });
                break;

            // Reads the new checked state from the clicked button, which has already flipped when
            // onClick runs.
            case R.id.batterytogglemain:
                if (((ToggleButton) v).isChecked()) {
                    batteryOn = true;

                } else {
                    batteryOn = false;
                }
                which = "BatteryNavBar";
                // The battery style goes in with the on/off flag each time. It is 4 unless
                // batteryStyle is assigned elsewhere, since this class never changes it.
                prefsEditor.putInt("sp_battery_style", batteryStyle);
                prefsEditor.putBoolean("Battery", batteryOn);
                prefsEditor.apply();

                sendDataBroadcast();

                break;

            case R.id.emojitogglemain:
                // Reads emojiToggle directly, which is the clicked view v. Unlike most cases it
                // uses commit, so the write finishes before the broadcast.
                if (emojiToggle.isChecked()) {
                    emojiOn = true;

                } else {
                    emojiOn = false;
                }
                which = "EmojiNavBar";
                prefsEditor.putBoolean("EmojiCheck", emojiOn);
                prefsEditor.commit();

                sendDataBroadcast();

                break;


            // Example: color turned on while image is on. setToggleStates(true,false,false,false)
            // clears imageOn and unchecks image, and queues Color=true, Image=false, Gif=false,
            // Gradient=false. The apply below writes all four, then which "ColorNavBar" is
            // broadcast. Turning color off changes only "Color", so all four may end up off.
            case R.id.colortogglemain:
                if (((ToggleButton) v).isChecked()) {
                    setToggleStates(true, false, false, false);

                    colorOn = true;
                    // imageOn was just set false by setToggleStates, so this keeps the image
                    // button unchecked.
                    imageToggle.setChecked(imageOn);

                } else {
                    colorOn = false;
                }
                which = "ColorNavBar";
                prefsEditor.putBoolean("Color", colorOn);
                prefsEditor.putBoolean("Image", imageOn);
                prefsEditor.apply();
                sendDataBroadcast();
                break;
            // Turning image on clears the other three through setToggleStates. The extra "Color"
            // put and apply write false, the value setToggleStates already queued.
            case R.id.imagetogglemain:
                if (((ToggleButton) v).isChecked()) {
                    setToggleStates(false, true, false, false);
                    prefsEditor.putBoolean("Color", false);
                    prefsEditor.apply();

                    // colorOn is false after setToggleStates, so the color button stays unchecked.
                    colorToggle.setChecked(colorOn);

                    which = "ImageNavBar";
                    imageOn = true;
                } else {
                    which = "ImageNavBar";
                    imageOn = false;

                }

                prefsEditor.putBoolean("Image", imageOn);
                prefsEditor.apply();
                sendDataBroadcast();
                break;

            case R.id.giftogglemain:
                if (((ToggleButton) v).isChecked()) {
                    // gifOn becomes true inside setToggleStates, so the "Gif" put below stores
                    // true on this path.
                    setToggleStates(false, false, true, false);
                } else {
                    gifOn = false;
                }
                which = "GifNavBar";
                prefsEditor.putBoolean("Gif", gifOn);
                prefsEditor.apply();

                sendDataBroadcast();
                break;

            case R.id.gradienttogglemain:
                if (((ToggleButton) v).isChecked()) {
                    // Clears color, image and GIF and queues all four flags; the apply below
                    // writes them along with "Gradient".
                    setToggleStates(false, false, false, true);
                    gradientOn = true;
                } else {
                    gradientOn = false;
                }
                prefsEditor.putBoolean("Gradient", gradientOn);
                prefsEditor.apply();

                which = "GradientNavBar";
                sendDataBroadcast();
                break;


            // The button has already flipped when this runs. The dialog's onGranted reads that
            // state later; onCancel does nothing, so no preference is written and no broadcast is
            // sent.
            case R.id.visualizationtogglemain:
                PermissionDialogFragment alertDialog = new PermissionDialogFragment();
                alertDialog.listener = new PermissionDialogFragment.Listener() {
                    @Override
                    public void onGranted() {
                        // v can be used inside the listener because onClick never reassigns it,
                        // which makes it effectively final.
                        if (((ToggleButton) v).isChecked()) {

                            final Intent musicServiceIntent = new Intent(getApplicationContext(), Color_NavBarMusicService.class);
                            vizOn = true;
                            prefsEditor.putBoolean("Viz", true);
                            prefsEditor.apply();
                            // Turning on sends no broadcast; it only starts the music visualizer
                            // service 10 ms later on the main looper.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startService(musicServiceIntent);
                                }
                            }, 10);
                        } else {
                            vizOn = false;
                            prefsEditor.putBoolean("Viz", false);
                            prefsEditor.apply();
                            // Turning off stores false at once, then 10 ms later broadcasts the
                            // "music_change_style" action, not "getting_data", with which
                            // "VizNavBar". It writes "Viz" again with the same false value.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent broadCastIntent = new Intent("music_change_style");
                                    broadCastIntent.putExtra("which", "VizNavBar");
                                    prefsEditor.putBoolean("Viz", vizOn);
                                    prefsEditor.apply();
                                    sendBroadcast(broadCastIntent);
                                    Log.v("servicestart", "servicestartmainact");
                                }
                            }, 10);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                };
                alertDialog.title = "App Need You to Grant All the Permission.";
                alertDialog.message = "Grant All the Permission Inside Your App setting.";
                alertDialog.permissions = requiredPermissions;
                alertDialog.show(getFragmentManager(), "dialog_fragment");

                break;

            // The visualizer row asks for the permission before anything else. The debounce check
            // runs only inside onGranted, so repeated taps can each open a permission dialog.
            case R.id.dmusicviz:

                PermissionDialogFragment alertDialogMusicViz = new PermissionDialogFragment();
                alertDialogMusicViz.listener = new PermissionDialogFragment.Listener() {
                    @Override
                    public void onGranted() {
                        if (clickAllowed) {
                            musicVizLayout.setEnabled(false);
                            clickAllowed = Boolean.FALSE;

                            startActivity(new Intent(getApplicationContext(), Color_NavBarMusicMainActivity.class));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    musicVizLayout.setEnabled(true);
                                    clickAllowed = Boolean.TRUE;
                                }
                            }, 600);
                            AdManager adManager = AdManager.from(activity);
                            adManager.showInterstitial(activity, new AdManager.AdListener() {
                                @Override
                                public void onAdClosed() {
                                }
                            });
                        }


                    }

                    @Override
                    public void onCancel() {
                    }
                };
                alertDialogMusicViz.title = "App Need You to Grant All the Permission.";
                alertDialogMusicViz.message = "Grant All the Permission Inside Your App setting.";
                alertDialogMusicViz.permissions = requiredPermissions;
                alertDialogMusicViz.show(getFragmentManager(), "dialog_fragment");


                break;

            case R.id.maintoggle:

                // The switch has already flipped, so isChecked is the state the user just chose.
                if (mainToggle.isChecked()) {

                        // Hides the main_toggleoff_found view once the master switch is on.
                        findViewById(R.id.main_toggleoff_found).setVisibility(View.GONE);

                        mainOn = serviceRunning = true;
                        prefsEditor.putBoolean("MainCheck", true);
                        // commit writes "MainCheck" before the service starts 10 ms later.
                        prefsEditor.commit();

                        serviceIntent = new Intent(this, Color_RegularService.class);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                startService(serviceIntent);

                            }
                        }, 10);

                    } else {
                        // Turning the switch off brings the hint back at once; confirming it turns
                        // the switch on again and restarts the service.
                        showMainToggleHint();
                        mainOn = serviceRunning = false;
                        prefsEditor.putBoolean("MainCheck", false);
                        prefsEditor.commit();

                        // Tells receivers of "getting_data" that the master switch went off. The
                        // service is not stopped here; stopService runs only in onDestroy.
                        which = "maintoggle";
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendDataBroadcast();
                            }
                        }, 10);
                        }

                    break;

                }
    }

    /**
     * Tag for sendDataBroadcast. Each toggle case sets it before broadcasting, and it stays null
     * until one does.
     */
    public String which;

    /**
     * Written to "sp_battery_style" whenever the battery toggle is clicked.
     */
    public int batteryStyle=4;

    /**
     * Keeps color, image, GIF and gradient mutually exclusive. It sets the fields first, then the
     * buttons and the four stored flags, which the caller's apply writes, so pass at most one
     * true; all false turns all four off. setChecked does not fire the OnClickListener, so this
     * never re-enters onClick or broadcasts.
     */
    public final void setToggleStates(boolean colorToggleChecked, boolean imageToggleChecked, boolean gifToggleChecked, boolean gradientToggleChecked) {

        colorOn = colorToggleChecked;
        imageOn = imageToggleChecked;
        gifOn = gifToggleChecked;
        gradientOn = gradientToggleChecked;

        colorToggle.setChecked(colorOn);
        imageToggle.setChecked(imageOn);
        gifToggle.setChecked(gifOn);
        gradientToggle.setChecked(gradientOn);
        prefsEditor.putBoolean("Color", colorOn);
        prefsEditor.putBoolean("Image", imageOn);
        prefsEditor.putBoolean("Gif", gifOn);
        prefsEditor.putBoolean("Gradient", gradientOn);
    }

    @Override
    public void onBackPressed() {
        // The interstitial is only requested; finish runs right after it without waiting for
        // onAdClosed.
        AdManager adManager = AdManager.from(activity);
        adManager.showInterstitial(activity, new AdManager.AdListener() {
            @Override
            public void onAdClosed() {
            }
        });
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops only a service this instance started, using the intent stored when the master
        // switch was turned on.
        if(serviceRunning) stopService(serviceIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs right after onCreate as well, so the stored state loads twice on launch. setChecked
        // fires no OnClickListener, so reloading writes and broadcasts nothing.
        loadSavedState();
    }

    public void sendDataBroadcast() {
        // Implicit broadcast with action "getting_data". The only extra is which, so receivers
        // must read the new values from preferences or their own state.
        Intent broadCastIntent = new Intent("getting_data");
        broadCastIntent.putExtra("which", which);
        sendBroadcast(broadCastIntent);
        Log.v("servicestart", "servicestartmainact");
    }

    /**
     * Reads every flag first, defaulting missing keys to false, then sets each toggle to match. It
     * leaves serviceRunning, which and batteryStyle unchanged.
     */
    public final void loadSavedState() {
        mainOn = prefs.getBoolean("MainCheck",false);
        colorOn = prefs.getBoolean("Color",false);
        imageOn = prefs.getBoolean("Image",false);
        gifOn = prefs.getBoolean("Gif",false);
        gradientOn = prefs.getBoolean("Gradient",false);
        emojiOn = prefs.getBoolean("EmojiCheck",false);
        batteryOn = prefs.getBoolean("Battery",false);
        vizOn = prefs.getBoolean("Viz",false);

        mainToggle.setChecked(mainOn);
        colorToggle.setChecked(colorOn);
        imageToggle.setChecked(imageOn);
        gifToggle.setChecked(gifOn);
        gradientToggle.setChecked(gradientOn);
        emojiToggle.setChecked(emojiOn);
        batteryToggle.setChecked(batteryOn);
        visualizationToggle.setChecked(vizOn);
    }

}
