/*
 * Draws a decorative bar as a system overlay window along the bottom edge in portrait or the end
 * edge in landscape, and keeps it in step with the app's saved settings. onCreate builds the
 * overlay once and applies the stored state: one of four background modes (solid color, image,
 * animated GIF, three-color gradient), up to three emoji stickers and a battery indicator.
 * commandReceiver then listens for "getting_data" broadcasts whose "which" extra names one
 * section, re-reads that section's preferences and redraws only it, while batteryReceiver pushes
 * the battery level into the indicator views. saveDisplayModes rewrites the four mode flags so
 * that at most one is true. When the service is destroyed it removes the overlay and, if the
 * "MainCheck" preference is on, starts itself again.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import com.evnoto.customnavigationbar.R;
import com.dinuscxj.progressbar.CircleProgressBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import navigation.NavMargins;

import gradientnav.GradientModel;

import util.RuntimeFlags;

public class Color_RegularService extends Service {
    public WindowManager windowManager;
    public View navBarView;
    /**
     * Shared by onCreate and the EmojiNavBar branch of commandReceiver, so margins set in one
     * place carry over to later redraws. They are created only when the overlay is built, and stay
     * null otherwise.
     */
    public FrameLayout.LayoutParams emojiOneLayoutParams, emojiTwoLayoutParams,emojiThreeLayoutParams;
    public ProgressBar batteryProgressBar;
    public CircleProgressBar circleProgressBar;
    public TextView batteryText;
    public List<Integer> integerList;
    public NavMargins selectedEmoji;
    public FrameLayout navBarFrame;
    public ImageView backgroundImageView,emojiOneView,emojiTwoView,emojiThreeView;
    public AssetManager assets;
    public GradientDrawable gradientDrawable;
    /**
     * Filled once in onCreate by listing asset folders. Stored indices such as "image_pos",
     * "animation_pos" and "emojione" pick entries from these arrays. An array stays null if
     * listing its folder throws.
     */
    public String[] navbarImages,animationGifs,emojiStickers;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String imageUri = "";
    /**
     * Hold the values last used to draw the gradient and the battery style; onCreate and
     * commandReceiver overwrite them on each redraw.
     */
    public int gradientType,colorOne,colorTwo,colorThree,batteryStyle;
    public GradientModel gradient;

    @Override
    public void onCreate() {
        super.onCreate();
        // Every display setting is read from this one preference file; the mode flags are written
        // back through prefsEditor in saveDisplayModes.
        prefs = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        assets=getAssets();
            // A failed listing is only printed, so the service keeps starting, and the matching
            // array stays null for later lookups.
            try {
                navbarImages = assets.list("navbar_images");
                animationGifs = assets.list("animation_gif");

            } catch (IOException e) {
                e.printStackTrace();
            }
        assets=getAssets();
        try{
            emojiStickers = assets.list("smiley_stickers");
        }
        catch(IOException e){
            e.printStackTrace();
        }
        Log.v("servicehere","oncreate");

        // On a new service instance navBarView is always null at this point, so the overlay window
        // is added at most once per instance.
        if (navBarView == null) {
            selectedColor = getResources().getColor(R.color.color_red);
            // With needsOverlayPermission false the overlay is built without checking the
            // permission; with it true, the overlay is built only once the permission is granted.
            // When nothing is built, every view field stays null, and batteryReceiver shows a
            // toast instead.
            if (!RuntimeFlags.needsOverlayPermission || Settings.canDrawOverlays(this)) {
                windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(metrics);
                // One dimension serves both layouts: it becomes the bar height in portrait and the
                // bar width in landscape.
                final int size = getResources().getDimensionPixelSize(R.dimen.nav_bar_size);
                // Inflated with no parent, because its size and position come only from
                // navBarParams when it is added to the window manager.
                navBarView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.color_view_nav_bar, null);
                batteryText=navBarView.findViewById(R.id.batteryTxt);
                TextClock textClock = navBarView.findViewById(R.id.navtextclock);
                TextView tvappname = navBarView.findViewById(R.id.tv_app_name);
                navBarFrame = navBarView.findViewById(R.id.mframe);
                navBarFrame.setVisibility(View.VISIBLE);
                backgroundImageView = navBarView.findViewById(R.id.iv_image);
                emojiOneView=navBarView.findViewById(R.id.emojionenav);
                emojiTwoView=navBarView.findViewById(R.id.emojitwonav);
                emojiThreeView=navBarView.findViewById(R.id.emojithreenav);
                batteryProgressBar=navBarView.findViewById(R.id.batterystatus);
                circleProgressBar=navBarView.findViewById(R.id.line_progress);
                // Each sticker gets a fixed 120x120 pixel box; gravity puts the first at the
                // start, the second in the center and the third at the end of the frame.
                emojiOneLayoutParams=new FrameLayout.LayoutParams(120,120);
                emojiOneLayoutParams.gravity=Gravity.START | Gravity.CENTER_VERTICAL;
                emojiTwoLayoutParams=new FrameLayout.LayoutParams(120,120);
                emojiTwoLayoutParams.gravity=Gravity.CENTER;
                emojiThreeLayoutParams=new FrameLayout.LayoutParams(120,120);
                emojiThreeLayoutParams.gravity=Gravity.END | Gravity.CENTER_VERTICAL;
                integerList=new ArrayList<>();
                WindowManager.LayoutParams navBarParams;
                navBarParams = new WindowManager.LayoutParams();

                int navBarPosition;
                // Portrait gives a full-width strip at the bottom. Any other orientation gives a
                // full-height strip at the end edge.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    navBarParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    navBarParams.height = size;
                    navBarParams.x = 0;
                    // With BOTTOM gravity, y is measured upward from the bottom edge, so -size
                    // moves the window down by one bar height. FLAG_LAYOUT_NO_LIMITS below lets it
                    // sit outside the usual layout area. The landscape branch does the same along
                    // x with END gravity.
                    navBarParams.y = -size;
                    navBarPosition = Gravity.BOTTOM;
                } else {
                    navBarParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    navBarParams.width = size;
                    navBarParams.x = -size;
                    navBarParams.y = 0;
                    navBarPosition = Gravity.END;
                }
                navBarParams.gravity = navBarPosition;

                // From Android O on, overlay windows must use TYPE_APPLICATION_OVERLAY; older
                // releases use TYPE_SYSTEM_ALERT.
                navBarParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                // NOT_FOCUSABLE and NOT_TOUCHABLE make the bar display-only: key and touch input
                // go to the apps underneath, not to this window.
                navBarParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                navBarParams.format = PixelFormat.TRANSLUCENT;

                String manufacturer = Build.MANUFACTURER;
                String brand = Build.BRAND;
                String device=Build.DEVICE;
                Log.v("manufac",manufacturer+","+brand+","+device);
                manufacturer.equals("Xiaomi");
                // Once added, the view has a window token; removeNavBarView checks that token
                // before removing the view.
                windowManager.addView(navBarView, navBarParams);

                // The modes are checked in order Color, Image, Gif, Gradient, and the first true
                // flag wins. saveDisplayModes then clears the other three. For example, if both
                // "Color" and "Gif" are stored as true, the color is drawn and "Gif" is saved back
                // as false.
                if(prefs.getBoolean("Color",false)==true){
                   saveDisplayModes(prefs.getBoolean("Color",false),false,false, false);
                    // Falls back to the color_red resource set just above when no color has been
                    // saved.
                    selectedColor = prefs.getInt("isCheckedColorvalue",selectedColor);
                    // A stored 0 is fully transparent black; it is only logged, and the background
                    // is left unchanged.
                    if(selectedColor!=0){
                        backgroundImageView.setImageResource(0);
                        backgroundImageView.setBackgroundColor(selectedColor);
                    }
                    else
                    {
                        Log.v("Errorsomethimgwentwrong","Errorsomethimgwentwrong");
                    }
                }

                else if (prefs.getBoolean("Image",false)==true){
                    saveDisplayModes(false,prefs.getBoolean("Image",false),false,false);
                    imageUri = prefs.getString("image_uri", imageUri);
                    // A non-empty saved URI takes precedence over the bundled asset images.
                    if(!imageUri.equals("")){
                        Glide.with(getApplicationContext())
                                .load(imageUri)
                                .into(backgroundImageView);
                    }
                    else if(prefs.getInt("image_pos",0)>=0){
                        try {
                            // Only IOException is caught here; the decoded bitmap is set directly,
                            // without Glide.
                            backgroundImageView.setImageBitmap(BitmapFactory.decodeStream(assets.open("navbar_images/" +
                                    navbarImages[prefs.getInt("image_pos", 0)])));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    else{
                        Log.v("Errorsomethimgwentwrong","Errorsomethimgwentwrong");
                    }
                }
                else if(prefs.getBoolean("Gif",false)==true){
                    saveDisplayModes(false,false,prefs.getBoolean("Gif",false),false);
                    Glide.with(getApplicationContext())
                            .load(Uri.parse("file:///android_asset/animation_gif/" + animationGifs[prefs.getInt("animation_pos", 0)]))
                            .into(backgroundImageView);
                    Log.v("Errorsomethimgwentwrong","Errorsomethimgwentwrong");
                }
                else if(prefs.getBoolean("Gradient",false)==true) {
                    saveDisplayModes(false,false,false,prefs.getBoolean("Gradient",false));
                    // Colors that were never saved default to 0, which is transparent.
                    colorOne = prefs.getInt("colorone", 0);
                    colorTwo = prefs.getInt("colortwo", 0);
                    colorThree = prefs.getInt("colorthree", 0);
                    gradientType = prefs.getInt("shapetype", 0);
                    gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColors(new int[]{colorOne, colorTwo, colorThree});
                    // The stored "shapetype" int is passed directly as the GradientDrawable type.
                    // Its default of 0 is LINEAR_GRADIENT; the 300-pixel radius only affects the
                    // radial type.
                    gradientDrawable.setGradientType(gradientType);
                    gradientDrawable.setGradientRadius(300);
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    backgroundImageView.setImageDrawable(gradientDrawable);
                    // A white backing on the root view shows through wherever the gradient colors
                    // are translucent.
                    navBarView.setBackgroundColor(getResources().getColor(R.color.white));
                }

                // Start and end margins move the outer stickers inward from the bar ends; the
                // center sticker keeps its gravity only.
                if(prefs.getBoolean("EmojiCheck",false)==true){
                    try {
                        emojiOneLayoutParams.setMarginStart(prefs.getInt("margin_start",0));
                        emojiThreeLayoutParams.setMarginEnd(prefs.getInt("margin_end",0));
                        // Each sticker index defaults to 1, the second listed file. The bitmap is
                        // decoded here, and Glide is given the decoded Bitmap rather than a path.
                        Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assets.open("smiley_stickers/" + emojiStickers[prefs.getInt("emojione", 1)]))).into(emojiOneView);
                        Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assets.open("smiley_stickers/" + emojiStickers[prefs.getInt("emojitwo", 1)]))).into(emojiTwoView);
                        Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assets.open("smiley_stickers/" + emojiStickers[prefs.getInt("emojithree", 1)]))).into(emojiThreeView);
                        emojiOneView.setVisibility(View.VISIBLE);
                        emojiTwoView.setVisibility(View.VISIBLE);
                        emojiThreeView.setVisibility(View.VISIBLE);
                        emojiOneView.setLayoutParams(emojiOneLayoutParams);
                        emojiTwoView.setLayoutParams(emojiTwoLayoutParams);
                        emojiThreeView.setLayoutParams(emojiThreeLayoutParams);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                else{
                    emojiOneView.setVisibility(View.GONE);
                    emojiTwoView.setVisibility(View.GONE);
                    emojiThreeView.setVisibility(View.GONE);
                }

                if(prefs.getBoolean("Battery",false)==true){
                    // Style codes: 3 shows the percentage text, 4 shows the linear progress bar,
                    // and 0–2 show the circular bar in that style. With the default of 4, the
                    // linear bar is shown.
                    batteryStyle=prefs.getInt("sp_battery_style",4);
                    if(batteryStyle==3){
                        batteryText.setVisibility(View.VISIBLE);
                        batteryProgressBar.setVisibility(View.GONE);
                        circleProgressBar.setVisibility(View.GONE);
                    }
                    else if(batteryStyle==4) {
                        batteryText.setVisibility(View.GONE);
                        circleProgressBar.setVisibility(View.GONE);
                        batteryProgressBar.setVisibility(View.VISIBLE);
                    }
                    else if(batteryStyle==0 || batteryStyle==1 || batteryStyle==2) {
                        batteryText.setVisibility(View.GONE);
                        batteryProgressBar.setVisibility(View.GONE);
                        circleProgressBar.setVisibility(View.VISIBLE);
                        circleProgressBar.setStyle(batteryStyle);
                    }
                }
                else{
                    batteryText.setVisibility(View.GONE);
                    circleProgressBar.setVisibility(View.GONE);
                    batteryProgressBar.setVisibility(View.GONE);
                }
            }
        }

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so batteryReceiver gets the current level
        // right after registering, not only at the next change.
        registerReceiver(batteryReceiver,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("getting_data");
        // From API 33 on, RECEIVER_NOT_EXPORTED keeps other apps from delivering "getting_data" to
        // this receiver. Older releases lack that flag and ask senders for the app's own
        // signature permission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(commandReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(commandReceiver, intentFilter, getPackageName() + ".permission.APP_BROADCAST", null);
        }
    }

    /**
     * Each broadcast redraws only the section named by "which". Most branches re-read preferences
     * rather than trusting extras; the gradient branch, the battery branch and the "selectedemoji"
     * extra are the exceptions.
     */
    public BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a target section are ignored
            if(intent.getStringExtra("which")==null) return;
            // Without the overlay there is nothing to redraw; only the main toggle is acted on.
            if(navBarView==null && !intent.getStringExtra("which").equals("maintoggle")) return;
            // Turning color mode off leaves any image drawable in place and only clears the
            // background color to transparent.
            if(intent.getStringExtra("which").equals("ColorNavBar") && intent.getStringExtra("which")!=null){
                if(prefs.getBoolean("Color",false)==true){
                    saveDisplayModes(prefs.getBoolean("Color",false),false,false, false);
                    selectedColor = prefs.getInt("isCheckedColorvalue",selectedColor);
                    if(selectedColor!=0){
                        backgroundImageView.setImageResource(0);
                        backgroundImageView.setBackgroundColor(selectedColor);
                    }
                    else
                    {
                        Log.v("Errorsomethimgwentwrong","Errorsomethimgwentwrong");
                    }

                }
                else
                {
                    backgroundImageView.setBackgroundColor(Color.TRANSPARENT);
                }

            } else if (intent.getStringExtra("which").equals("ImageNavBar")) {
                    // Same precedence as in onCreate: a saved URI wins, then the asset index, and
                    // a negative index only logs.
                    if(prefs.getBoolean("Image",false)==true){
                        saveDisplayModes(false,prefs.getBoolean("Image",false),false,false);
                        imageUri = prefs.getString("image_uri", imageUri);
                        if(!imageUri.equals("")){
                            Glide.with(getApplicationContext())
                                    .load(imageUri)
                                    .into(backgroundImageView);
                        }
                        else if(prefs.getInt("image_pos",0)>=0){
                            try {
                                backgroundImageView.setImageBitmap(BitmapFactory.decodeStream(assets.open("navbar_images/" +
                                        navbarImages[prefs.getInt("image_pos",0)])));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        else{
                            Log.v("Errorsomethimgwentwrong","Errorsomethimgwentwrong");
                        }
                    }
                        else {
                            // Turning the mode off clears both the drawable and the background,
                            // leaving the bar empty until another mode is applied.
                            backgroundImageView.setImageResource(0);
                            backgroundImageView.setBackgroundColor(0);
                        }
                    }
                else if(intent.getStringExtra("which").equals("GifNavBar")){
                    if(prefs.getBoolean("Gif",false)==true){
                        saveDisplayModes(false,false,prefs.getBoolean("Gif",false),false);
                        try{
                            // The broad catch also covers an index past the end of animationGifs,
                            // so a bad position prints a stack trace instead of ending the
                            // receiver.
                            if(prefs.getInt("animation_pos",0)>=0){
                                Glide.with(getApplicationContext())
                                        .load(Uri.parse("file:///android_asset/animation_gif/" + animationGifs[prefs.getInt("animation_pos", 0)]))
                                        .into(backgroundImageView);
                            }
                            else{
                                Log.v("Errorsomethimgwentwrong","Errorsomethimgwentwrong");
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        backgroundImageView.setImageResource(0);
                        backgroundImageView.setBackgroundColor(0);
                    }
                }
                    else if(intent.getStringExtra("which").equals("GradientNavBar")){
                    if(prefs.getBoolean("Gradient",false)==true) {
                        saveDisplayModes(false,false,false,prefs.getBoolean("Gradient",false));
                        // A GradientModel sent with the broadcast takes precedence over the stored
                        // colors. Its values are used for drawing only and are not written to
                        // preferences here.
                        gradient = (GradientModel) intent.getSerializableExtra("gradient");
                        if(gradient!=null){
                            colorOne = gradient.colorOne;
                            colorTwo = gradient.colorTwo;
                            colorThree = gradient.colorThree;
                            gradientType = gradient.gradientType;
                        }
                        else{
                            colorOne = prefs.getInt("colorone", 0);
                            colorTwo = prefs.getInt("colortwo", 0);
                            colorThree = prefs.getInt("colorthree", 0);
                            gradientType = prefs.getInt("shapetype", 0);
                        }
                        gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColors(new int[]{colorOne, colorTwo, colorThree});
                        gradientDrawable.setGradientType(gradientType);
                        gradientDrawable.setGradientRadius(300);
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        backgroundImageView.setImageDrawable(gradientDrawable);
                        navBarView.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                        else
                    {
                        backgroundImageView.setImageResource(0);
                        backgroundImageView.setBackgroundColor(0);
                        // Also removes the white backing that gradient mode put on the root view.
                        navBarView.setBackgroundColor(0);
                    }
                    }
                        else if(intent.getStringExtra("which").equals("EmojiNavBar")){
                            selectedEmoji = (NavMargins) intent.getSerializableExtra("selectedemoji");
                           if(prefs.getBoolean("EmojiCheck",false)==true){
                               try {
                                   emojiOneLayoutParams.setMarginStart(prefs.getInt("margin_start",0));
                                   emojiThreeLayoutParams.setMarginEnd(prefs.getInt("margin_end",0));
                                   // Same loading as in onCreate; updated margins are picked up
                                   // because the shared layout params objects are reapplied below.
                                   Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assets.open("smiley_stickers/" + emojiStickers[prefs.getInt("emojione", 1)]))).into(emojiOneView);
                                   Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assets.open("smiley_stickers/" + emojiStickers[prefs.getInt("emojitwo", 1)]))).into(emojiTwoView);
                                   Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assets.open("smiley_stickers/" + emojiStickers[prefs.getInt("emojithree", 1)]))).into(emojiThreeView);
                                   emojiOneView.setVisibility(View.VISIBLE);
                                   emojiTwoView.setVisibility(View.VISIBLE);
                                   emojiThreeView.setVisibility(View.VISIBLE);
                                   emojiOneView.setLayoutParams(emojiOneLayoutParams);
                                   emojiTwoView.setLayoutParams(emojiTwoLayoutParams);
                                   emojiThreeView.setLayoutParams(emojiThreeLayoutParams);
                               } catch (IOException e) {
                                   e.printStackTrace();
                               }
                            }
                            else{
                               emojiOneView.setVisibility(View.GONE);
                               emojiTwoView.setVisibility(View.GONE);
                               emojiThreeView.setVisibility(View.GONE);
                           }

                        }
                        else if(intent.getStringExtra("which").equals("BatteryNavBar")){
                                // The style comes from the broadcast extra (default 4), not from
                                // "sp_battery_style". A later onCreate still reads the stored
                                // preference.
                                batteryStyle=intent.getIntExtra("battery_style",4);
                           if(prefs.getBoolean("Battery",false)==true){
                               if(batteryStyle==3){
                                   batteryText.setVisibility(View.VISIBLE);
                                   batteryProgressBar.setVisibility(View.GONE);
                                   circleProgressBar.setVisibility(View.GONE);
                               }
                               else if(batteryStyle==4) {
                                   batteryText.setVisibility(View.GONE);
                                   circleProgressBar.setVisibility(View.GONE);
                                   batteryProgressBar.setVisibility(View.VISIBLE);
                               }
                               else if(batteryStyle==0 || batteryStyle==1 || batteryStyle==2) {
                                   batteryText.setVisibility(View.GONE);
                                   batteryProgressBar.setVisibility(View.GONE);
                                   circleProgressBar.setVisibility(View.VISIBLE);
                                   circleProgressBar.setStyle(batteryStyle);
                               }
                           }
                           else{
                               batteryText.setVisibility(View.GONE);
                               circleProgressBar.setVisibility(View.GONE);
                               batteryProgressBar.setVisibility(View.GONE);
                           }
                        }

                      else if(intent.getStringExtra("which").equals("SelectedAppNavBar")){
                        // Acts only when both "SelectedApp" and "Color" are on. It then forces
                        // color mode, so any image, GIF or gradient flag is cleared.
                        if(prefs.getBoolean("SelectedApp",false)!=true || prefs.getBoolean("Color",false)!=true) return;
                        saveDisplayModes(true,false,false, false);
                        // "app" codes 1 to 7 each read their own stored color and fall back to
                        // selectedColor when that key is missing. For example, app=3 reads
                        // "colorwtsapp2131361895".
                        if(intent.getIntExtra("app",0)>0){
                            if(intent.getIntExtra("app",0)==1) {
                                backgroundImageView.setImageResource(0);
                                backgroundImageView.setBackgroundColor(prefs.getInt("colorwtsapp2131361900", selectedColor));
                            }
                            else if(intent.getIntExtra("app",0)==2){
                                backgroundImageView.setImageResource(0);
                                backgroundImageView.setBackgroundColor(prefs.getInt("colorwtsapp2131361897", selectedColor));
                            }
                            else if(intent.getIntExtra("app",0)==3){
                                backgroundImageView.setImageResource(0);
                                backgroundImageView.setBackgroundColor(prefs.getInt("colorwtsapp2131361895", selectedColor));
                            }
                            else if(intent.getIntExtra("app",0)==4){
                                backgroundImageView.setImageResource(0);
                                backgroundImageView.setBackgroundColor(prefs.getInt("colorwtsapp2131361896", selectedColor));
                            }
                            else if(intent.getIntExtra("app",0)==5){
                                backgroundImageView.setImageResource(0);
                                backgroundImageView.setBackgroundColor(prefs.getInt("colorwtsapp2131361899", selectedColor));
                            }
                            else if(intent.getIntExtra("app",0)==6){
                                backgroundImageView.setImageResource(0);
                                backgroundImageView.setBackgroundColor(prefs.getInt("colorwtsapp2131361901", selectedColor));
                            }
                            else if(intent.getIntExtra("app",0)==7){
                                backgroundImageView.setImageResource(0);
                                backgroundImageView.setBackgroundColor(prefs.getInt("colorwtsapp2131361898", selectedColor));
                            }
                            else{
                                backgroundImageView.setBackgroundColor(Color.TRANSPARENT);
                            }
                        }
                        else{
                            // A missing or non-positive "app" extra restores the general saved
                            // color.
                            backgroundImageView.setBackgroundColor(prefs.getInt("isCheckedColorvalue",selectedColor));
                            Log.v("Errorsomethimgwentwrong","Errorsomethimgwentwrong");
                        }

                    }
                    else{
                        Log.v("errorintask","ErrorInTask");
                            // Only "maintoggle" is handled here; any other unknown "which" value
                            // just logs.
                            if (intent.getStringExtra("which").equals("maintoggle")) {
                                Log.v("servicestart","servicestartif");
                                // stopService on this service runs onDestroy. Because "MainCheck"
                                // is false, that path stops without restarting.
                                if (prefs.getBoolean("MainCheck",false)==false) {
                                    Log.v("servicestart","servicestop");
                                    stopService(new Intent(getApplicationContext(), Color_RegularService.class));
                                }
                                else {
                                    Log.v("servicestart","servicestart");
                                }
                            }
                        }
                }
    };
    /**
     * Field initializers run before onCreate, so this black default is replaced by the color_red
     * resource whenever onCreate reaches the overlay-building branch.
     */
    public int selectedColor = Color.BLACK;

    /**
     * Writes all four flags in one apply(), so callers pass true for at most one mode to keep the
     * modes exclusive. apply() saves asynchronously, and values read back right away come from the
     * in-memory copy.
     */
    public void saveDisplayModes(Boolean color, Boolean image, Boolean gifs, Boolean gradient) {
        prefsEditor.putBoolean("Color", color);
        prefsEditor.putBoolean("Image", image);
        prefsEditor.putBoolean("Gif", gifs );
        prefsEditor.putBoolean("Gradient", gradient);
        prefsEditor.apply();

    }

    /**
     * Sets the same level on all three indicators, whichever one is visible. The value is shown
     * directly as a percentage.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast missing EXTRA_LEVEL shows 0.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // The views are null when the overlay was never built, so each battery broadcast shows
            // a toast instead.
            if(batteryText!=null && circleProgressBar!=null && batteryProgressBar!=null){
                batteryText.setText(String.valueOf(level) + "%");
                circleProgressBar.setProgress(level);
                batteryProgressBar.setProgress(level);
            }
            else{
                Toast.makeText(context, "Restart the application", Toast.LENGTH_SHORT).show();
            }

        }
    };
    /**
     * The service is started, never bound; null tells callers that binding is not supported.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A view with no window token was never attached or is already detached; removing it would
     * throw, so that case is skipped.
     */
    public final void removeNavBarView() {
        if (navBarView != null && navBarView.getWindowToken() != null) {
            Log.v("sizeofarray", "removeview");
            windowManager.removeView(navBarView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are always registered in onCreate, so unregistering them here does not
        // fail on either path.
        if(prefs.getBoolean("MainCheck",false)==true){
            unregisterReceiver(batteryReceiver);
            unregisterReceiver(commandReceiver);
            removeNavBarView();
            // The new start goes through onCreate again, which rebuilds the overlay and
            // re-registers the receivers, so the bar reappears with the current settings.
            startService(new Intent(this, Color_RegularService.class));
            Log.v("serdestroy","destroyon");
        }
        else
        {
            unregisterReceiver(batteryReceiver);
            unregisterReceiver(commandReceiver);
            // On this path the service is already being destroyed by the time stopService is
            // called; the overlay is then removed and nothing restarts.
            stopService(new Intent(this, Color_RegularService.class));
            removeNavBarView();
            Log.v("serdestroy","destroyoff");
    }

}

    /**
     * Runs when the app's task is removed from recents. Starting the service again keeps the
     * overlay alive; if this instance is still running, the start only reaches onStartCommand.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        startService(new Intent(this, Color_RegularService.class));

    }

    /**
     * The incoming intent is not read; all state comes from preferences and broadcasts.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v("servicehere","onstart");
        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

}
