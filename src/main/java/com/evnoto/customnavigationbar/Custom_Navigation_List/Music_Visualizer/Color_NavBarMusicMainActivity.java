/*
 * Preview and settings screen for the music visualizer. The screen's own Visualizer, attached to
 * audio session 0 (the output mix), feeds each waveform to Color_NavBarMainActivityMusicView with
 * the chosen style and colour. The toggle starts Color_NavBarMusicService and stores "Viz". Style
 * and colour changes are saved to the "Shared Pref Emoji" preferences and sent as a
 * "music_change_style" broadcast, so the service can restyle the bar. The play and pause buttons
 * send media key presses through AudioManager. The preview capture runs from onCreate until
 * onUserLeaveHint releases it.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Music_Visualizer;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;

import com.evnoto.customnavigationbar.R;
import com.flask.colorpicker.builder.ColorPickerClickListener;

import base.BackPressHandler;
import base.BaseActivity;

import colorpicker.ColorPickerLauncher;

import taptarget.TapTargetOptions;
import taptarget.TapTarget;
import taptarget.TapTargetConfig;

public class Color_NavBarMusicMainActivity extends BaseActivity implements View.OnClickListener{

    public  LinearLayout backButton;
    public TextView titleView;

    public ToggleButton vizToggle;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    /**
     * Value passed for each toolbar toggle that should not be shown; 0 in a call means
     * View.VISIBLE.
     */
    public int hiddenVisibility = View.GONE;
    public Boolean vizEnabled = false;
    public AudioManager audioManager;
    public Color_NavBarMainActivityMusicView visualizerView;
    public Button styleButton;
    public CardView styleCard;
    /**
     * Drawing mode 0..2 handed to the view as drawMode; it is stepped modulo 3 in onClick.
     */
    public int musicStyle=0;
    public LinearLayout playButton;
    public LinearLayout pauseButton;
    /**
     * ARGB colour of the visualizer lines; the default is opaque black.
     */
    public int colorValue = 0xFF000000;
    public ImageView colorButton ;
    /**
     * Built afresh each time the service is started; it targets Color_NavBarMusicService.
     */
    public Intent serviceIntent;
    /**
     * The preview's own capture of the output mix; the bar's service captures on its own.
     */
    public Visualizer visualizer;

    @Override
    public void onBackPressed() {
        BackPressHandler.handleBackPress();
        finish();
        Log.v("onbackpressed","onbackpressed");
        setToolbarVisibility(hiddenVisibility,hiddenVisibility,hiddenVisibility,hiddenVisibility,hiddenVisibility,
                hiddenVisibility,hiddenVisibility,hiddenVisibility,hiddenVisibility);


    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_activity_nav_bar_music_main);
        // Only the eighth argument, the visualization toggle, is 0 (VISIBLE).
        setToolbarVisibility(hiddenVisibility,hiddenVisibility,hiddenVisibility,hiddenVisibility,hiddenVisibility,
                hiddenVisibility,hiddenVisibility,0,hiddenVisibility);

        visualizerView = (Color_NavBarMainActivityMusicView) findViewById(R.id.myvisualizerview);
        styleCard = (CardView) findViewById(R.id.dvizchangestyle);
        playButton = (LinearLayout) findViewById(R.id.playmusic);
        pauseButton = (LinearLayout) findViewById(R.id.pausemusic);
        styleButton = (Button) findViewById(R.id.setstyle);
        colorButton = (ImageView) findViewById(R.id.changecolor);
        vizToggle =findViewById(R.id.visualizationtoggle);
        vizToggle.setOnClickListener(this);
        prefs = getSharedPreferences("Shared Pref Emoji",MODE_PRIVATE);
        editor= prefs.edit();
        // The saved toggle state, style and colour are restored before the tutorial check and
        // before capturing starts, so the first frames use the stored settings.
        vizEnabled = prefs.getBoolean("Viz", vizEnabled);
        vizToggle.setChecked(vizEnabled);
        musicStyle = prefs.getInt("musicstyle", 0);
        colorValue = prefs.getInt("colorval", 0xff000000);
        if(!vizEnabled)
        {
            showTutorial();
        }

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both branches do the same thing: attach to session 0 and use the largest capture
            // size the device allows. Creating a Visualizer needs the RECORD_AUDIO permission.
            visualizer = new Visualizer(0);
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        }
        else {

            int captureSize = Visualizer.getCaptureSizeRange()[1];
            visualizer = new Visualizer(0);
            visualizer.setCaptureSize(captureSize);

        }
        // Each waveform is drawn in the preview in the chosen style and colour.
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                // Mode and colour are applied again on every capture, so a change made elsewhere
                // shows from the next frame.
                visualizerView.drawMode = musicStyle;
                visualizerView.paint.setColor(colorValue);
                visualizerView.waveform = waveform;
                visualizerView.invalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);

        playButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        styleCard.setOnClickListener(this);
        styleButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);

    }

    /**
     * Highlights the visualization toggle. Tapping the target turns the feature on, stores "Viz",
     * starts the service and broadcasts the current style and colour.
     */
    public final void showTutorial() {
        final View view = findViewById(R.id.visualizationtoggle);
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
        tapTargetConfig.targetRadius = 40;
        TapTargetOptions options = tapTargetConfig;

        TapTarget.show(this, options, new TapTarget.TapTargetListener() {
            @Override
            public void onTargetClick(TapTarget tapTarget) {
                tapTarget.dismiss(true);
                serviceIntent = new Intent(getApplicationContext(), Color_NavBarMusicService.class);
                vizEnabled = true;
                vizToggle.setChecked(true);
                editor.putBoolean("Viz", vizEnabled);
                editor.apply();
                // A Handler created here posts to the main thread's looper, so startService runs
                // on the main thread 10 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startService(serviceIntent);
                    }
                }, 10);
                broadcastChange();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();

        // Each time the screen pauses with the feature on, the current style and colour are sent
        // again and saved.
        if (vizEnabled) {
            this.broadcastChange();
            isFinishing();
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        visualizer.setEnabled(false);
        visualizer.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores "Viz", "musicstyle" and "colorval" and sends the style and colour as extras.
     * Receivers can therefore use the extras directly or reread the preferences.
     */
    public void broadcastChange()
    {
        Intent i = new Intent ("music_change_style");
        i.putExtra("which", "VizNavBar");
        i.putExtra("applystyle", musicStyle);
        i.putExtra("colorval", colorValue);
        editor.putBoolean("Viz", vizEnabled);
        editor.putInt("musicstyle", musicStyle);
        editor.putInt("colorval", colorValue);
        editor.apply();
        sendBroadcast(i);
        Log.v("servicestart","servicestartmainact");
    }

    /**
     * The nine arguments map, in order, to the main, color, image, gif, gradient, emoji, battery,
     * visualization and selected-app toggles. Each call also rebinds the back button and sets the
     * title.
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
        titleView.setText("Music Visualizer");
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
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        Boolean checked = false;

        // When the toggle is switched on, "Viz" is stored and the service is started, but no
        // broadcast is sent here; style and colour go out on the next change or pause.
        if (id == R.id.visualizationtoggle) {
            checked =((ToggleButton) v).isChecked();;

            if(!checked)
            {
                // broadcastChange stores "Viz" false and sends "VizNavBar", which stops the service.
                vizEnabled = false;
                broadcastChange();
                showTutorial();
            }
            else {
                serviceIntent = new Intent(Color_NavBarMusicMainActivity.this, Color_NavBarMusicService.class);
                vizEnabled=true;
                editor.putBoolean("Viz", vizEnabled);
                editor.apply();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startService(serviceIntent);
                    }
                }, 10);

            }

        }
        else if (id == R.id.playmusic || id == R.id.pausemusic) {
            // One press is a key-down event followed by a key-up event with the same code, sent
            // through the audio manager.
            int keyCode = id == R.id.playmusic ? KeyEvent.KEYCODE_MEDIA_PLAY : KeyEvent.KEYCODE_MEDIA_PAUSE;
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
        // The style card and the style button both step through the three drawing styles.
        else if (id == R.id.dvizchangestyle || id == R.id.setstyle) {
            // Cycles 0→1→2→0; from style 2 the next style is (2+1)%3 = 0.
            musicStyle = (musicStyle + 1) % 3;
            visualizerView.drawMode = musicStyle;
            visualizerView.invalidate();
            broadcastChange();
        }
        else if (id == R.id.changecolor) {
            // The picker opens on the current colour. A confirmed choice is applied to the preview
            // at once, then saved and broadcast.
            ColorPickerLauncher.show(this, colorValue, new ColorPickerClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                    colorValue = selectedColor;
                    visualizerView.paint.setColor(colorValue);
                    visualizerView.invalidate();
                    broadcastChange();
                }
            });
        }
    }
}
