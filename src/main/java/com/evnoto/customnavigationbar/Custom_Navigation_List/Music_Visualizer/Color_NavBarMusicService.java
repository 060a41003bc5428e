package com.evnoto.customnavigationbar.Custom_Navigation_List.Music_Visualizer;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.evnoto.customnavigationbar.R;

import capture.WaveformCaptureListener;
import util.RuntimeFlags;

/**
 * Keeps an audio visualizer drawn in an overlay window at the bottom of the screen. While the
 * "Viz" preference is true it starts itself again whenever it is destroyed or its task is removed.
 */
public class Color_NavBarMusicService extends Service {
    public Visualizer mVisualizer;
    public int colorValue = Color.BLACK;
    public Color_NavBarMusicVisualizer mVisualizerView;
    public AudioManager manager;
    public SharedPreferences ColorPref;
    public int styleMode = 0;

    /**
     * Style and colour arrive by broadcast. "Viz" is read on each broadcast, so clearing it and
     * then sending a "VizNavBar" broadcast is what stops the service. A missing "colorval" keeps
     * the current colour; a missing "applystyle" resets the style to 0.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v("servicestart", "servicestartonrecieve");
            if (intent.getStringExtra("which").equals("VizNavBar")) {
                Log.v("servicestart", "servicestartif");
                Boolean value=ColorPref.getBoolean("Viz",false);
                if(value) {
                    styleMode = intent.getIntExtra("applystyle", 0);
                    colorValue = intent.getIntExtra("colorval", colorValue);
                    Log.v("servicestart", "servicestart");
                }else{
                    Log.v("servicestart", "servicestop");
                    stopSelf();
                }
            }
        }
    };

    /**
     * Swiping the app away from recents is followed by a restart only while "Viz" is true.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Boolean mColorPref=ColorPref.getBoolean("Viz",false);
        if(mColorPref) {
            Intent restartService = new Intent(this, Color_NavBarMusicService.class);
            startService(restartService);
        }else{
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    public WindowManager mWindowManager;
    public View mOverlayView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v("servicestart", "serviceondestroy");

        // The overlay window goes first, because the next onCreate adds a new one; there is none
        // while drawing over other apps is not allowed. Both branches release the visualizer,
        // empty the overlay and unregister the receiver; only the true branch starts the service
        // again.
        if (mOverlayView != null) mWindowManager.removeView(mOverlayView);
        Boolean mColorPref=ColorPref.getBoolean("Viz",false);

        if(mColorPref) {
            Log.v("servicestart", "servicetrue");
            mVisualizer.setEnabled(false);
            mVisualizer.release();
            if (mOverlayView != null && ((LinearLayout) mOverlayView).getChildCount() > 0)
                ((LinearLayout) mOverlayView).removeAllViews();
            unregisterReceiver(receiver);
            Intent intent = new Intent(this, Color_NavBarMusicService.class);
            startService(intent);
        }else{
            Log.v("servicestart", "servicefalse");
            mVisualizer.setEnabled(false);
            mVisualizer.release();
            if (mOverlayView != null && ((LinearLayout) mOverlayView).getChildCount() > 0)
            ((LinearLayout) mOverlayView).removeAllViews();
            unregisterReceiver(receiver);
        }



    }

    /**
     * START_STICKY lets the system recreate the service after killing it, possibly with a null
     * intent, which does no harm because the intent is unused.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v("servicestart", "serviceonstart");
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        Log.v("servicestart", "serviceoncreate");
        // Saved style and colour set the first draw; later broadcasts change them in memory only.
        ColorPref = getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);
        styleMode = ColorPref.getInt("musicstyle", styleMode);
        colorValue = ColorPref.getInt("colorval", colorValue);

        IntentFilter inF = new IntentFilter();
        inF.addAction("music_change_style");
        // Only this app may send "music_change_style", as with Color_RegularService's receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, inF, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, inF, getPackageName() + ".permission.APP_BROADCAST", null);
        }
        Context context = getApplicationContext();
        int LAYOUT_FLAG;
        // Only add the overlay once, and only when overlays are allowed
        final boolean useBottomNavBar = (mOverlayView == null &&
                (!RuntimeFlags.needsOverlayPermission || Settings.canDrawOverlays(Color_NavBarMusicService.this)));
        if (useBottomNavBar) {

            mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

            // Get bottom bar size
            DisplayMetrics metrics = new DisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(metrics);
            int navHeight = getResources().getDimensionPixelSize(R.dimen.nav_bar_size); // Height of the normal bottom navbar (can be hardcoded here)

            // Prepare the layout that will be drawn to the navigation bar
            // Use a custom gravity (bottom) to place it where we want it.

            mOverlayView = LayoutInflater.from(context).
                    inflate(R.layout.color_navbar_music_viz_navbar, null);
            mVisualizerView = mOverlayView.findViewById(R.id.myvisualizerview);

            // Set up layout params
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // We're not using the actual size of the navbar since we don't want to extend into the screen
            // Instead, use the same height as the stock bottom navbar
            // Note that if you are also removing sidebar, you can change the width to a fixed amount
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = navHeight;
            // Postion the overlay directly above the navigation area
            // Note that depending on your phone, this may need to be different (e.g. adjust for landscape)
            params.x = 0;
            // With bottom gravity y counts upward from the bottom edge, so -navHeight moves the
            // window down by one bar height; FLAG_LAYOUT_NO_LIMITS lets it go past the usual
            // layout bounds.
            params.y = -navHeight;
            // Align with the bottom
            params.gravity = Gravity.BOTTOM;
            // From Android O, overlay windows from apps must use TYPE_APPLICATION_OVERLAY.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // The flags below keep the window from taking touches or focus, so taps reach whatever
            // lies beneath.
            params.type = LAYOUT_FLAG;
            // Sets the window type
            params.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // Sets some additional rules
            params.format = PixelFormat.TRANSLUCENT;
            // Sets it to translucent, with the help of the line above


            mWindowManager.addView(mOverlayView, params);
        }

        manager = (AudioManager)getSystemService(AUDIO_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Session 0 is the global output mix, so any playing audio is captured; this needs the
            // RECORD_AUDIO permission.
            mVisualizer = new Visualizer(0);
        }
        // The rate is in millihertz; half the maximum limits how often the listener runs. Only
        // waveform data is requested, no FFT.
        mVisualizer.setDataCaptureListener(new WaveformCaptureListener(this),
                Visualizer.getMaxCaptureRate() / 2, true, false);

        mVisualizer.setEnabled(true);




    }

}
