/*
 * Lets the user pick three emoji from bundled asset images and place them on a preview navigation
 * bar, then saves the layout and broadcasts it. onCreate wires three vertical emoji lists, three
 * pen selectors, left and right nudge buttons, a slider and an on/off toggle. It also restores the
 * saved emoji indices and margins from the "Shared Pref Emoji" preferences and lays the preview
 * icons out with shared FrameLayout params. The outer icons move when their startParams or
 * endParams margins change, either from the nudge buttons in steps of 10 or from the slider, while
 * the center icon keeps fixed centered params. selectedEmoji tells the nudge buttons which params
 * to change, and enableRecyclers decides which list accepts touches. The set button saves margins
 * and slider progress, then calls sendEmojiUpdate, which also saves the toggle state and sends the
 * broadcast.
 */
package com.evnoto.customnavigationbar.Custom_Navigation_List.Emoji_on_Navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;

import base.BackPressHandler;

import com.bumptech.glide.Glide;
import com.evnoto.customnavigationbar.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import base.BaseActivity;

import java.io.IOException;

import navigation.BottomSheetListener;
import navigation.CenterAdapterListener;
import navigation.LeftAdapterListener;
import navigation.LeftLongClickListener;
import navigation.NavMargins;
import navigation.RightAdapterListener;
import navigation.RightLongClickListener;

import adapters.CenterEmojiAdapter;
import adapters.LeftEmojiAdapter;
import adapters.RightEmojiAdapter;

/**
 * Serves as its own click listener for the pens, nudge buttons, toggle and set button, so onClick
 * dispatches by view id; it is also the slider listener that drives both outer margins.
 */
public class Color_NavBarEmojiOnNavigation extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public LinearLayout backButton;
    public AssetManager assetManager;
    /**
     * Taken from the bottom_sheet view's CoordinatorLayout params in onCreate; onBackPressed and
     * onProgressChanged read it, so neither may run before that assignment.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public Button btnLeft, btnRight;
    /**
     * Assigned only in the set-button branch of onClick; sendEmojiUpdate puts whatever this field
     * holds into the broadcast, so toggle or hint broadcasts sent before any set press carry it
     * unassigned.
     */
    public NavMargins navMargins;
    public CenterEmojiAdapter centerAdapter;
    public RightEmojiAdapter rightAdapter;
    public LeftEmojiAdapter leftAdapter;
    public LinearLayout navBarPreview;
    /**
     * One editor is reused for every write; each caller finishes with commit, which writes
     * synchronously.
     */
    public SharedPreferences.Editor editor;
    public ImageView emojiOneNav, emojiThreeNav, emojiTwoNav;
    public LinearLayout centerPen;
    /**
     * Asset file names under smiley_stickers in listing order; the saved "emojione", "emojitwo"
     * and "emojithree" ints index into this array, and the default 1 picks the second listed name.
     */
    public String[] emojiFiles;
    public LinearLayout leftPen;
    public RecyclerView leftRecycler, centerRecycler, rightRecycler;
    public LinearLayout rightPen;
    public ToggleButton emojiToggle;
    /**
     * Passed to setupToolbar to hide the toolbar toggles.
     */
    public int hiddenVisibility = View.GONE, screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    /**
     * Larger emoji views in the picker area, each paired with one preview icon ending in Nav.
     */
    public ImageView emojiOne, emojiThree, emojiTwo;
    public Boolean emojiEnabled = false;
    /**
     * Pixel margins of the left and right preview icons, kept between 0 and screenWidth / 3 - 30;
     * on a 1080-pixel-wide screen that is 0 to 330.
     */
    public int marginStart = 0, marginEnd = 0;
    /**
     * Each set is 120 by 120 pixels and is changed in place, so it must be set on its preview icon
     * again after every change.
     */
    public FrameLayout.LayoutParams startParams, centerParams, endParams;
    public SeekBar emojiSeekBar;
    /**
     * 1 is the left icon, 2 the center icon, 3 the right icon; the nudge buttons act on whichever
     * slot this holds.
     */
    public int selectedEmoji = 1;
    public TextView setEmojiButton;
    public SharedPreferences preferences;
    /**
     * Last positive slider value, written to "Seekprogress" only when the set button is pressed.
     */
    public int seekProgress = 0;
    public TextView toolbarTitle;
    public Activity activity;
    public int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    /**
     * Shows a tap-target prompt over the emoji toggle; tapping the target dismisses it, turns the
     * toggle on, sets emojiEnabled and saves and broadcasts through sendEmojiUpdate.
     */
    public final void showToggleHint() {
        View target = findViewById(R.id.emojitoggle);
        taptarget.TapTargetOptions tapTargetOptions = new taptarget.TapTargetConfig(target, "Please turn on the button", "After turning on the button you can design your own navigation bar.");
        tapTargetOptions.outerCircleColor = R.color.card_bg;
        tapTargetOptions.setOuterCircleAlpha(0.96f);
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
        tapTargetOptions.targetRadius = 40;
        // The listener is the only path by which the hint enables the feature; it mirrors the
        // toggle-on branch of onClick.
        taptarget.TapTarget.show(this, tapTargetOptions, new taptarget.TapTarget.TapTargetListener() {
            @Override
            public void onTargetClick(taptarget.TapTarget tapTarget) {
                tapTarget.dismiss(true);
                emojiToggle.setChecked(true);
                emojiEnabled = true;
                sendEmojiUpdate();
            }
        });
    }

    /**
     * The same value becomes both the left icon's start margin and the right icon's end margin, so
     * the slider moves the two icons symmetrically. A negative value sets the applied margin to 0
     * but stores the maximum in the field. From the slider the value is max minus a progress of at
     * least 1, so it stays between 0 and max - 1.
     */
    public final void applyMargins(int margin) {
        this.marginStart = margin;
        if (this.marginStart < 0) {
            this.marginStart = 0;
            startParams.setMarginStart(0);
            this.marginStart = (screenWidth / 3) - 30;
        } else {
            startParams.setMarginStart(this.marginStart);
        }
        this.marginEnd = margin;
        Log.e("Width", screenWidth + "");
        Log.e("height", screenHeight + "");
        if (this.marginEnd < 0) {
            this.marginEnd = 0;
            endParams.setMarginEnd(0);
            this.marginEnd = (screenWidth / 3) - 30;
        } else {
            endParams.setMarginEnd(this.marginEnd);
        }

        // setLayoutParams is called again because startParams and endParams were changed in place,
        // and setting them makes the preview lay out with the new margins.
        this.navBarPreview.findViewById(R.id.emojithreenav).setLayoutParams(endParams);

        this.navBarPreview.findViewById(R.id.emojionenav).setLayoutParams(startParams);
    }

    /**
     * The first back press only collapses an expanded sheet; otherwise BackPressHandler runs and
     * the activity finishes without calling the superclass method.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            BackPressHandler.handleBackPress();
            finish();
        }
        Log.v("onbackpressed", "onbackpressed");
        // Runs in both branches and passes GONE for every toggle, the emoji toggle included.
        setupToolbar(hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_activity_nav_bar_emoji_on_navigation);
        activity = this;
        // The sixth argument is the emoji toggle; 0 is View.VISIBLE, so it is the only toolbar
        // toggle left showing.
        setupToolbar(hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, 0, hiddenVisibility, hiddenVisibility, hiddenVisibility);
        preferences = getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);
        editor = preferences.edit();

        emojiOne = findViewById(R.id.emojione);
        emojiTwo = findViewById(R.id.emojitwo);
        emojiThree = findViewById(R.id.emojithree);
        btnLeft = findViewById(R.id.btnleft);
        btnRight = findViewById(R.id.btnright);

        setEmojiButton = findViewById(R.id.setemoji);
        navBarPreview = findViewById(R.id.duplicatenavbarll);
        emojiToggle = findViewById(R.id.emojitoggle);

        leftRecycler = findViewById(R.id.emojirecycler);
        centerRecycler = findViewById(R.id.emojirecyclercenter);
        rightRecycler = findViewById(R.id.emojirecyclerright);

        centerPen = findViewById(R.id.emojicenterpen);
        leftPen = findViewById(R.id.emojileftpen);
        rightPen = findViewById(R.id.emojirightpen);

        // Fetched but not used further in this method.
        RelativeLayout mainlayout = (RelativeLayout) findViewById(R.id.mainlayout);

        leftAdapter = new LeftEmojiAdapter(this, new LeftAdapterListener(this));
        centerAdapter = new CenterEmojiAdapter(this, new CenterAdapterListener(this));
        rightAdapter = new RightEmojiAdapter(this, new RightAdapterListener(this));

        assetManager = getAssets();
        try {
            // The order of this listing fixes which file each saved index refers to.
            emojiFiles = assetManager.list("smiley_stickers");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Fails fast with an explicit message if the layout does not give the sheet a
        // CoordinatorLayout parent with a BottomSheetBehavior.
        View bottomSheet = findViewById(R.id.bottom_sheet);
        ViewGroup.LayoutParams p = bottomSheet.getLayoutParams();
        if (!(p instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) p).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        this.bottomSheetBehavior = (BottomSheetBehavior) behavior;
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetListener(this));

        // Each RecyclerView needs its own layout manager, because a LayoutManager can be attached
        // to only one RecyclerView.
        LinearLayoutManager layoutManagerleft = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager layoutManagercenter = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager layoutManagerright = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        layoutManagerleft.scrollToPosition(0);
        layoutManagercenter.scrollToPosition(0);
        layoutManagerright.scrollToPosition(0);

        leftRecycler.setLayoutManager(layoutManagerleft);
        centerRecycler.setLayoutManager(layoutManagercenter);
        rightRecycler.setLayoutManager(layoutManagerright);

        leftRecycler.setAdapter(leftAdapter);
        centerRecycler.setAdapter(centerAdapter);
        rightRecycler.setAdapter(rightAdapter);

        emojiSeekBar = findViewById(R.id.seekforemoji);
        emojiSeekBar.setOnSeekBarChangeListener(this);
        // The slider range equals the margin limit, so progress and margin convert by subtraction
        // from the same maximum.
        emojiSeekBar.setMax((screenWidth / 3) - 30);

        centerPen.setOnClickListener(this);
        leftPen.setOnClickListener(this);
        rightPen.setOnClickListener(this);

        emojiToggle.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);

        setEmojiButton.setOnClickListener(this);
        btnLeft.setOnLongClickListener(new LeftLongClickListener(this));
        btnRight.setOnLongClickListener(new RightLongClickListener(this));

        // Restores the toggle from "EmojiCheck"; when it is off, the hint prompts the user to turn
        // it on.
        emojiEnabled = preferences.getBoolean("EmojiCheck", false);

        emojiToggle.setChecked(emojiEnabled);
        if (!emojiEnabled) {
            showToggleHint();
        }

        emojiOneNav = navBarPreview.findViewById(R.id.emojionenav);
        emojiThreeNav = navBarPreview.findViewById(R.id.emojithreenav);
        emojiTwoNav = navBarPreview.findViewById(R.id.emojitwonav);

        try {
            // Each saved index fills one picker view and one preview icon: "emojione" goes to
            // emojiOne and emojiOneNav, "emojitwo" to emojiTwo and emojiTwoNav, and "emojithree"
            // to emojiThree and emojiThreeNav. Assets are decoded to bitmaps before Glide loads
            // them.
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiFiles[preferences.getInt("emojione", 1)]))).into(emojiOne);
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiFiles[preferences.getInt("emojione", 1)]))).into(emojiOneNav);

            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiFiles[preferences.getInt("emojitwo", 1)]))).into(emojiTwo);
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiFiles[preferences.getInt("emojithree", 1)]))).into(emojiThreeNav);

            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiFiles[preferences.getInt("emojithree", 1)]))).into(emojiThree);
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assetManager.open("smiley_stickers/" + emojiFiles[preferences.getInt("emojitwo", 1)]))).into(emojiTwoNav);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Gravity puts the start icon on the left, the center icon in the middle and the end icon
        // on the right, so only the outer two use margins.
        startParams = new FrameLayout.LayoutParams(120, 120);
        startParams.gravity = Gravity.START | Gravity.CENTER;
        centerParams = new FrameLayout.LayoutParams(120, 120);
        centerParams.gravity = Gravity.CENTER;
        endParams = new FrameLayout.LayoutParams(120, 120);
        endParams.gravity = Gravity.END | Gravity.CENTER;

        // Saved margins are applied as they are; the slider position restored below does not
        // override them.
        marginStart = preferences.getInt("margin_start", 0);
        marginEnd = preferences.getInt("margin_end", 0);

        startParams.setMarginStart(marginStart);

        endParams.setMarginEnd(marginEnd);
        emojiThreeNav.setLayoutParams(endParams);
        emojiTwoNav.setLayoutParams(centerParams);
        emojiOneNav.setLayoutParams(startParams);

        // Must run after setMax and bottomSheetBehavior exist, since a changed progress runs
        // onProgressChanged, which reads the sheet state and keeps the progress. The margins stay
        // the saved ones: only a move by the user applies the slider to them.
        emojiSeekBar.setProgress(preferences.getInt("Seekprogress", (screenWidth / 3) - 30));
        // Matches the initial selectedEmoji of 1, so the left list is active and the left pen is
        // highlighted.
        enableRecyclers(true, false, false);
        AdManager.from(activity).showNativeAd((ViewGroup) findViewById(R.id.small_native_container), AdManager.smallNative, "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.emojione) {
            // Nudge buttons are disabled for the center slot because its params have no margin to
            // change.
            selectedEmoji = 1;
            btnLeft.setEnabled(true);
            btnRight.setEnabled(true);
            emojiOne.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
            emojiTwo.setBackgroundColor(getResources().getColor(android.R.color.white));
            emojiThree.setBackgroundColor(getResources().getColor(android.R.color.white));
            Log.v("btnmovement", "1click");
        } else if (v.getId() == R.id.emojitwo) {
            selectedEmoji = 2;
            btnLeft.setEnabled(false);
            btnRight.setEnabled(false);
            emojiOne.setBackgroundColor(getResources().getColor(android.R.color.white));
            emojiTwo.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
            emojiThree.setBackgroundColor(getResources().getColor(android.R.color.white));
        } else if (v.getId() == R.id.emojithree) {
            Log.v("btnmovement", "3click");
            selectedEmoji = 3;
            btnLeft.setEnabled(true);
            btnRight.setEnabled(true);
            emojiOne.setBackgroundColor(getResources().getColor(android.R.color.white));
            emojiTwo.setBackgroundColor(getResources().getColor(android.R.color.white));
            emojiThree.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
        } else if (v.getId() == R.id.btnleft) {
            // The left button shrinks the left icon's start margin by 10. Going below 0 applies 0
            // but stores the maximum, so the next press starts from there. For example, 5 becomes
            // -5, 0 is applied and 330 is stored, and the next press applies 320.
            if (selectedEmoji == 1) {
                this.marginStart -= 10;
                if (this.marginStart < 0) {
                    this.marginStart = 0;
                    startParams.setMarginStart(0);
                    this.marginStart = (screenWidth / 3) - 30;
                } else {
                    startParams.setMarginStart(this.marginStart);
                }
                this.navBarPreview.findViewById(R.id.emojionenav).setLayoutParams(startParams);

            }
            // The center icon only gets its unchanged centered params again.
            if (selectedEmoji == 2) {

                this.navBarPreview.findViewById(R.id.emojitwonav).setLayoutParams(centerParams);
            }
            // For the right icon the left button enlarges the end margin, pushing it away from the
            // right edge. Past the maximum, the maximum is applied and 0 is stored; for example
            // 325 becomes 335, 330 is applied and the next press gives 10.
            if (selectedEmoji == 3) {
                this.marginEnd += 10;
                if (this.marginEnd > (screenWidth / 3) - 30) {
                    this.marginEnd = (screenWidth / 3) - 30;
                    endParams.setMarginEnd((screenWidth / 3) - 30);
                    this.marginEnd = 0;
                } else {
                    endParams.setMarginEnd(this.marginEnd);
                }
                this.navBarPreview.findViewById(R.id.emojithreenav).setLayoutParams(endParams);
            }
        } else if (v.getId() == R.id.btnright) {
            // The mirror of the left button for the left icon: past the maximum, the maximum is
            // applied and the field restarts at 0.
            if (selectedEmoji == 1) {
                this.marginStart += 10;
                if (this.marginStart > (screenWidth / 3) - 30) {
                    this.marginStart = (screenWidth / 3) - 30;
                    startParams.setMarginStart((screenWidth / 3) - 30);
                    this.marginStart = 0;
                } else {
                    startParams.setMarginStart(this.marginStart);
                }
                this.navBarPreview.findViewById(R.id.emojionenav).setLayoutParams(startParams);

            }
            if (selectedEmoji == 2) {
                this.navBarPreview.findViewById(R.id.emojitwonav).setLayoutParams(centerParams);
            }
            // The mirror of the left button for the right icon: below 0, 0 is applied and the
            // field restarts at the maximum.
            if (selectedEmoji == 3) {
                this.marginEnd -= 10;
                if (this.marginEnd < 0) {
                    this.marginEnd = 0;
                    endParams.setMarginEnd(0);
                    this.marginEnd = (screenWidth / 3) - 30;
                } else {
                    endParams.setMarginEnd(this.marginEnd);
                }
                this.navBarPreview.findViewById(R.id.emojithreenav).setLayoutParams(endParams);

            }

        } else if (v.getId() == R.id.setemoji) {
            // Margins are read from the params rather than the fields, because after a wrap the
            // fields no longer equal the applied margins.
            navMargins = new NavMargins(endParams.getMarginEnd(), startParams.getMarginStart());
            editor.putInt("margin_start", startParams.getMarginStart());
            editor.putInt("margin_end", endParams.getMarginEnd());
            editor.putInt("Seekprogress", seekProgress);
            editor.commit();
            sendEmojiUpdate();
        } else if (v.getId() == R.id.emojitoggle) {
            // The toggle's checked state is already flipped when the click arrives, so it is read
            // directly.
            if (emojiToggle.isChecked()) {
                emojiEnabled = true;
            } else {
                // Switching off shows the hint again, and tapping the hint switches the feature
                // back on.
                showToggleHint();
                emojiEnabled = false;
            }
            sendEmojiUpdate();
        } else if (v.getId() == R.id.emojileftpen) {
            selectedEmoji = 1;
            enableRecyclers(true, false, false);
        } else if (v.getId() == R.id.emojicenterpen) {
            enableRecyclers(false, true, false);
            selectedEmoji = 2;
        } else if (v.getId() == R.id.emojirightpen) {
            enableRecyclers(false, false, true);
            selectedEmoji = 3;
        } else if (v.getId() == R.id.mainlayout) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // A progress of 0 is ignored, so seekProgress keeps the last positive value and the
        // margins stay as they were.
        if (progress <= 0) {
            return;
        }
        seekProgress = progress;
        // Only moves by the user change the margins. With a maximum of 330 and progress 100, both
        // margins become 230, so more progress draws the icons toward the edges.
        if (fromUser) applyMargins(emojiSeekBar.getMax() - progress);
    }

    /**
     * Required by the listener interface; nothing happens when tracking starts or stops.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Saves the toggle state under "EmojiCheck" and then sends a broadcast with action
     * "getting_data", a "which" extra of "EmojiNavBar" and navMargins as "selectedemoji".
     */
    public void sendEmojiUpdate() {
        Intent i = new Intent("getting_data");
        i.putExtra("which", "EmojiNavBar");
        i.putExtra("selectedemoji", this.navMargins);
        editor.putBoolean("EmojiCheck", emojiEnabled);
        editor.commit();
        sendBroadcast(i);
    }

    /**
     * Sets each adapter's enabled flag and blocks touches on the inactive lists. The flags are
     * final because the touch listeners below capture them.
     */
    public final void enableRecyclers(final boolean lefttrue, final boolean centertrue, final boolean righttrue) {
        leftAdapter.enabled = lefttrue;
        centerAdapter.enabled = centertrue;
        rightAdapter.enabled = righttrue;
        // Returning true consumes the touch, so an inactive list cannot scroll; an active list
        // returns false and handles the touch normally.
        leftRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return (!lefttrue); // disable scroll
            }
        });

        centerRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return (!centertrue); // disable scroll
            }
        });

        rightRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return (!righttrue); // disable scroll
            }
        });

        Log.v("Enabledll", lefttrue + "," + centertrue + "," + righttrue);
        // The active pen gets full opacity and the others 0.4. If more than one flag is true, the
        // last matching block wins; if none is, the alphas stay as they were.
        if (lefttrue) {
            leftPen.setAlpha(1.0f);
            centerPen.setAlpha(0.4f);
            rightPen.setAlpha(0.4f);
        }
        if (centertrue) {
            leftPen.setAlpha(0.4f);
            centerPen.setAlpha(1.0f);
            rightPen.setAlpha(0.4f);
        }
        if (righttrue) {
            leftPen.setAlpha(0.4f);
            centerPen.setAlpha(0.4f);
            rightPen.setAlpha(1.0f);
        }
    }

    /**
     * Arguments are visibility values for the nine toolbar toggles, in the order main, color,
     * image, gif, gradient, emoji, battery, visualization and selected app. The three-dots view is
     * always hidden and the title is always "Emoji".
     */
    public void setupToolbar(int m, int c, int i, int g, int grd, int emoji, int battery, int vizualisation, int selectedapp) {
        // Each call looks the views up again and registers a new back listener, which routes to
        // onBackPressed.
        backButton = findViewById(R.id.actionbackbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbarTitle = findViewById(R.id.toolbartitle);
        toolbarTitle.setText("Emoji");
        findViewById(R.id.threedotsmainscreen).setVisibility(View.GONE);
        findViewById(R.id.maintoggle).setVisibility(m);
        findViewById(R.id.colortoggle).setVisibility(c);
        findViewById(R.id.imagetoggle).setVisibility(i);
        findViewById(R.id.giftoggle).setVisibility(g);
        findViewById(R.id.gradienttoggle).setVisibility(grd);
        findViewById(R.id.visualizationtoggle).setVisibility(vizualisation);
        findViewById(R.id.batterytoggle).setVisibility(battery);
        findViewById(R.id.emojitoggle).setVisibility(emoji);
        findViewById(R.id.selectedapptoggle).setVisibility(selectedapp);
    }
}
