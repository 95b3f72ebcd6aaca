/*
 * Shows a full-screen lock screen above the system keyguard with an optional name, clock and date
 * over a chosen wallpaper. The screen closes when the user draws the saved gesture or a phone call
 * goes off hook. onCreate reads every display setting once from the default shared preferences and
 * applies fonts, colours, visibility and the background. It also loads the gesture library from a
 * raw resource and registers the gesture and call-state listeners. A Handler loop then calls
 * updateclock every 10 ms to refresh the text, onDestroy stops that loop and the call listener,
 * and key events are not passed on to the usual handling.
 */
package com.king.signature.lock;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Activity for the lock screen. Its fields hold the views and preference values set up in
 * onCreate, which updateclock, the gesture listener and the call listener read afterwards.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Lock_Final_Screen extends Activity {

    /**
     * Root views looked up in onCreate; realbackground is the one that receives the wallpaper.
     */
    RelativeLayout realbackground, animationlayout;
    String ImagePath;
    /**
     * timeview, dateview and nameview are bound in onCreate, and updateclock rewrites the first
     * two on every tick.
     */
    TextView timeview, dateview, nameview, dispass;

    /**
     * Default shared preferences, assigned early in onCreate. The gesture listener also reads the
     * saved gesture name from it, so it must be set before any gesture can be drawn.
     */
    SharedPreferences share;

    SharedPreferences.Editor editor;
    /**
     * All three colours come from the same "color" preference, so the name, time and date share
     * one colour setting; the date and time are both painted with timecolor.
     */
    int namecolor, datecolor, timecolor;

    String p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, passwordset;
    String backset, nameset, datestyle, namestyle;

    /**
     * clockbol decides whether the time view is visible, while timebol picks 24-hour or 12-hour
     * formatting in updateclock; namebol and datebol show or hide the name and date views.
     */
    boolean namebol, timebol, datebol, passwordbol, clockbol, lockbol;


    PowerManager.WakeLock wakeLock;
    Bitmap setbitmap, effectBitmap, finalbitmap, finalbitmapsec, shapBitmap;


    ImageView imageset, imagelove, helptext;
    TelephonyManager telephonyManager;
    /**
     * Kept as a field so onDestroy can unregister the same listener instance that onCreate
     * registered.
     */
    StateListener phoneStateListener;
    File file, file1;

    boolean checkback;
    String galbackpath;
    // gesture check

    String gestureName;
    /**
     * Gesture library loaded from R.raw.gestures in onCreate; every drawn gesture is compared
     * against its stored entries.
     */
    private GestureLibrary gLib;
    /**
     * Drives the clock loop through timerun. It is created before the first post, and onDestroy
     * removes its pending callbacks.
     */
    Handler handlertime;

    Handler handler;
    String finaltimepass, old;
    int shapeint;
    String shapename;
    /**
     * Set back to 0 whenever resetGestureCount runs.
     */
    int count = 0;
    GestureDetector gestureDetector;
    /**
     * Attached to the overlay view in onCreate, so it runs once for each completed gesture drawn
     * on the screen.
     */
    private GestureOverlayView.OnGesturePerformedListener handleGestureListener = new GestureOverlayView.OnGesturePerformedListener() {

        @Override
        public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {

            // recognize returns a list of predictions against the stored gestures; the size check
            // below guards get(0) when that list is empty.
            ArrayList<Prediction> predictions = gLib.recognize(gesture);

            if (predictions.size() > 0) {
                // Only the first prediction is tested, so a matching name further down the list
                // never unlocks.
                Prediction prediction = predictions.get(0);
                gestureName = prediction.name;

                // Unlocking needs both a score above 1.0 and a case-insensitive match with the
                // name saved under "tee". For example, a first prediction named "Circle" with
                // score 3.2 unlocks when the saved value is "circle", while the same name with
                // score 0.8 does nothing.
                if (prediction.score > 1.0 && gestureName.equalsIgnoreCase(share.getString("tee", ""))) {
                    // Closing the activity is the unlock; onDestroy then stops the clock loop and
                    // the call listener.
                    finish();
                }
            }

        }
    };

    // Resets the gesture attempt counter
    Runnable resetGestureCount = new Runnable() {
        @Override
        public void run() {
            count = 0;
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the framework throws, so
        // these two steps cannot swap places.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = this.getWindow();
        // FLAG_SHOW_WHEN_LOCKED lets this window appear above the system keyguard instead of
        // behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lock__final__screen);


        // A launch intent carrying kill = 1 closes the screen at once. finish() only schedules the
        // close, so the rest of onCreate still runs and registers its listeners, which onDestroy
        // removes again.
        if (getIntent() != null && getIntent().hasExtra("kill"))
            if (getIntent().getExtras().getInt("kill") == 1) finish();
        // Must come before every preference read below.
        share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        handler = new Handler();

        gLib = GestureLibraries.fromRawResource(this, R.raw.gestures);
        // fromRawResource only wraps the resource; load() parses it and returns false when that
        // fails.
        if (!gLib.load()) {
            Log.w("", "could not load gesture library");
            // Without a loaded library no gesture could ever match, so the screen closes instead
            // of locking the user out.
            finish();
        }

        GestureOverlayView gestures = findViewById(R.id.gestures);
        // Each completed stroke on the overlay is sent to handleGestureListener.
        gestures.addOnGesturePerformedListener(handleGestureListener);

        handlertime = new Handler();
        // Starts the clock loop. timerun re-posts itself every 10 ms, so the time and date text is
        // rebuilt about 100 times a second until onDestroy removes it.
        handlertime.postDelayed(timerun, 10);

        realbackground = findViewById(R.id.relPhotoViewlover);
        animationlayout = findViewById(R.id.relPhotoViewloverrr);


        timeview = findViewById(R.id.txtScTimelover);
        dateview = findViewById(R.id.txtScDatelover);
        nameview = findViewById(R.id.txtScNamelover);


        // Holds a wallpaper name such as "one" to "eleven", matched against a list of drawables
        // further down.
        backset = share.getString("img", "");

        ///////////////////////////// Name

        namebol = share.getBoolean("nameboolean", false);
        nameset = share.getString("displayname", "");
        // The default -1 is the int colour 0xFFFFFFFF, opaque white, used when no colour has been
        // saved.
        namecolor = share.getInt("color", -1);
        // The same "Set_Font" key is read again below as datestyle, so the name, time and date
        // always share one font.
        namestyle = share.getString("Set_Font", "");

        // Text, colour and font are applied once here; updateclock never touches the name view.
        if (namebol == true) {
            nameview.setText(nameset);
            nameview.setTextColor(namecolor);
            // Each known font file name loads the asset of that name. Any other value, including
            // the unset default, falls through to hamburgers.ttf in the final else.
            if (namestyle.equalsIgnoreCase("hamburgers.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "hamburgers.ttf");
                nameview.setTypeface(tf);
            } else if (namestyle.equalsIgnoreCase("Amandes Salees.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Amandes Salees.ttf");
                nameview.setTypeface(tf);
            } else if (namestyle.equalsIgnoreCase("glidessketch.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "glidessketch.otf");
                nameview.setTypeface(tf);
            } else if (namestyle.equalsIgnoreCase("cashewappleale.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "cashewappleale.ttf");
                nameview.setTypeface(tf);
            } else if (namestyle.equalsIgnoreCase("TTMastersBirdsRegular.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "TTMastersBirdsRegular.otf");
                nameview.setTypeface(tf);
            } else if (namestyle.equalsIgnoreCase("CherrySwash-Regular.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "CherrySwash-Regular.otf");
                nameview.setTypeface(tf);

            } else if (namestyle.equalsIgnoreCase("jennings.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "jennings.ttf");
                nameview.setTypeface(tf);
            } else if (namestyle.equalsIgnoreCase("Evelyn.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Evelyn.otf");
                nameview.setTypeface(tf);
            } else if (namestyle.equalsIgnoreCase("Diner.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Diner.otf");
                nameview.setTypeface(tf);
            } else if (namestyle.equalsIgnoreCase("Squimpy.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Squimpy.otf");
                nameview.setTypeface(tf);
            } else if (namestyle.equalsIgnoreCase("Caesar Little SS.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Caesar Little SS.ttf");
                nameview.setTypeface(tf);
            } else if (namestyle.equalsIgnoreCase("HelloKawaii.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "HelloKawaii.ttf");
                nameview.setTypeface(tf);
            } else if (namestyle.equalsIgnoreCase("Thunder Lord.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Thunder Lord.ttf");
                nameview.setTypeface(tf);
            } else if (namestyle.equalsIgnoreCase("Double_Bubble_shadow.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Double_Bubble_shadow.otf");
                nameview.setTypeface(tf);
            } else if (namestyle.equalsIgnoreCase("Gravitation Relationships.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Gravitation Relationships.ttf");
                nameview.setTypeface(tf);
            } else {
                Typeface tf = Typeface.createFromAsset(getAssets(), "hamburgers.ttf");
                nameview.setTypeface(tf);
            }

        }
        if (namebol == false) {

            // INVISIBLE hides the view but keeps its layout space, so the clock and date do not
            // shift when the name is off.
            nameview.setVisibility(View.INVISIBLE);

        }
        ///////////////////////////// Name

        ///////////////////////////// Clock


        clockbol = share.getBoolean("timeboolean", false);
        // This uses a different key from clockbol: "timeboolean" shows or hides the clock, and
        // "time" turns on 24-hour formatting.
        timebol = share.getBoolean("time", false);
        timecolor = share.getInt("color", -1);
        datestyle = share.getString("Set_Font", "");

        if (clockbol == true) {
            timeview.setVisibility(View.VISIBLE);
            // Same font chain as the name view, with the same hamburgers.ttf fallback.
            if (datestyle.equalsIgnoreCase("hamburgers.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "hamburgers.ttf");
                timeview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("Amandes Salees.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Amandes Salees.ttf");
                timeview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("glidessketch.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "glidessketch.otf");
                timeview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("cashewappleale.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "cashewappleale.ttf");
                timeview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("TTMastersBirdsRegular.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "TTMastersBirdsRegular.otf");
                timeview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("CherrySwash-Regular.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "CherrySwash-Regular.otf");
                timeview.setTypeface(tf);

            } else if (datestyle.equalsIgnoreCase("jennings.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "jennings.ttf");
                timeview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("Evelyn.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Evelyn.otf");
                timeview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("Diner.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Diner.otf");
                timeview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("Squimpy.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Squimpy.otf");
                timeview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("Caesar Little SS.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Caesar Little SS.ttf");
                timeview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("HelloKawaii.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "HelloKawaii.ttf");
                timeview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("Thunder Lord.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Thunder Lord.ttf");
                timeview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("Double_Bubble_shadow.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Double_Bubble_shadow.otf");
                timeview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("Gravitation Relationships.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Gravitation Relationships.ttf");
                timeview.setTypeface(tf);
            } else {
                Typeface tf = Typeface.createFromAsset(getAssets(), "hamburgers.ttf");
                timeview.setTypeface(tf);
            }

        }
        if (clockbol == false) {
            timeview.setVisibility(View.INVISIBLE);
        }
        ///////////////////////////// Clock


        ///////////////////////////// Date
        datebol = share.getBoolean("dateboolean", false);
        // When no colour is saved, this default is transparent. updateclock() colours the date with
        // timecolor, so this value is not applied there.
        datecolor = share.getInt("color", Color.TRANSPARENT);


        if (datebol == true) {
            dateview.setVisibility(View.VISIBLE);
            // The date view uses datestyle, the font already chosen for the clock.
            if (datestyle.equalsIgnoreCase("hamburgers.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "hamburgers.ttf");
                dateview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("Amandes Salees.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Amandes Salees.ttf");
                dateview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("glidessketch.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "glidessketch.otf");
                dateview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("cashewappleale.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "cashewappleale.ttf");
                dateview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("TTMastersBirdsRegular.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "TTMastersBirdsRegular.otf");
                dateview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("CherrySwash-Regular.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "CherrySwash-Regular.otf");
                dateview.setTypeface(tf);

            } else if (datestyle.equalsIgnoreCase("jennings.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "jennings.ttf");
                dateview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("Evelyn.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Evelyn.otf");
                dateview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("Diner.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Diner.otf");
                dateview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("Squimpy.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Squimpy.otf");
                dateview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("Caesar Little SS.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Caesar Little SS.ttf");
                dateview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("HelloKawaii.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "HelloKawaii.ttf");
                dateview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("Thunder Lord.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Thunder Lord.ttf");
                dateview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("Double_Bubble_shadow.otf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Double_Bubble_shadow.otf");
                dateview.setTypeface(tf);
            } else if (datestyle.equalsIgnoreCase("Gravitation Relationships.ttf")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "Gravitation Relationships.ttf");
                dateview.setTypeface(tf);
            } else {
                Typeface tf = Typeface.createFromAsset(getAssets(), "hamburgers.ttf");
                dateview.setTypeface(tf);
            }

        }
        if (datebol == false) {
            dateview.setVisibility(View.INVISIBLE);
        }
        ///////////////////////////// Date


        checkback = share.getBoolean("getwall", true);
        // With the default of true, a fresh install with nothing saved uses a built-in wallpaper,
        // reaching bg1widget through the final else.
        galbackpath = share.getString("backstorepath", "");
        if (checkback) {
            // Example: backset "three" selects bg3widget and "eleven" selects backgroundwidget;
            // any unlisted value falls back to bg1widget.
            if (backset.equals("one")) {
                realbackground
                        .setBackgroundResource(R.drawable.bg1widget);
            } else if (backset.equals("two")) {
                realbackground.setBackgroundResource(R.drawable.bg2widget);
            } else if (backset.equals("three")) {

                realbackground.setBackgroundResource(R.drawable.bg3widget);
            } else if (backset.equals("four")) {
                realbackground.setBackgroundResource(R.drawable.bg4widget);
            } else if (backset.equals("five")) {
                realbackground.setBackgroundResource(R.drawable.bg5widget);
            } else if (backset.equals("six")) {
                realbackground.setBackgroundResource(R.drawable.bg6widget);
            } else if (backset.equals("seven")) {
                realbackground.setBackgroundResource(R.drawable.bg7widget);
            } else if (backset.equals("eight")) {

                realbackground.setBackgroundResource(R.drawable.bg8widget);
            } else if (backset.equals("nine")) {
                realbackground.setBackgroundResource(R.drawable.bg9widget);
            } else if (backset.equals("ten")) {
                realbackground.setBackgroundResource(R.drawable.bg10widget);
            } else if (backset.equals("eleven")) {
                realbackground.setBackgroundResource(R.drawable.backgroundwidget);
            } else {
                realbackground.setBackgroundResource(R.drawable.bg1widget);
            }
        } else if (checkback == false) {
            // Wallpaper picked from the gallery
            Bitmap bitback = BitmapFactory.decodeFile(galbackpath);
            // The picture is decoded at full size with no sampling, so memory use grows with its
            // resolution.
            Drawable backbitdr = new BitmapDrawable(getResources(), bitback);
            realbackground.setBackground(backbitdr);
        }


        phoneStateListener = new StateListener();
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // With LISTEN_CALL_STATE, StateListener receives call-state changes until onDestroy passes
        // LISTEN_NONE for the same listener.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);


    }


    /**
     * One tick of the clock loop, first posted from onCreate.
     */
    Runnable timerun = new Runnable() {
        @Override
        public void run() {
            // Re-posting before updating means the next tick is counted from the start of this
            // one.
            handlertime.postDelayed(timerun, 10);
            // get timer value and show it.
            updateclock();
        }
    };

    /**
     * Takes a partial wake lock, which keeps the CPU running but not the screen on.
     */
    public void wakeDevice() {

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TAG");
        // With a 3500 ms timeout the system releases the lock on its own, so no explicit release
        // call is needed.
        wakeLock.acquire(3500);
    }

    @Override
    protected void onDestroy() {
        // Stops the clock loop and the call-state callbacks, which would otherwise keep this
        // closed screen in memory.
        handlertime.removeCallbacks(timerun);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    /**
     * Rebuilds the date and time text from the current system time on each call, formatting with
     * the default locale.
     */
    public void updateclock() {

        // The pattern gives a full day name, full month name, two-digit day and a trailing space,
        // for example "Monday, March 04 ".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "EEEE, MMMM dd ");
        String dateText = simpleDateFormat.format(new Date());

        dateview.setText(dateText);
        // The date is painted with timecolor, the same colour as the clock.
        dateview.setTextColor(timecolor);
        // If timebol is on and the system uses 24-hour time, 14:05 shows as "14:05". In every
        // other case "hh:mm" shows "02:05", with no AM/PM marker.
        if (timebol) {
            if (DateFormat.is24HourFormat(this)) {
                SimpleDateFormat timeformat24 = new SimpleDateFormat("HH:mm");
                Calendar calendar = Calendar.getInstance();
                timeview.setText(timeformat24.format(calendar.getTime()));
                timeview.setTextColor(timecolor);
            } else {
                SimpleDateFormat timeformat = new SimpleDateFormat("hh:mm");
                Calendar calendar = Calendar.getInstance();
                timeview.setText(timeformat.format(calendar.getTime()));
                timeview.setTextColor(timecolor);
            }
        } else {
            // With the app's 24-hour setting off, the system setting is not checked and 12-hour
            // text is always used.
            SimpleDateFormat timeformat = new SimpleDateFormat("hh:mm");
            Calendar calendar = Calendar.getInstance();
            timeview.setText(timeformat.format(calendar.getTime()));
            timeview.setTextColor(timecolor);
        }

    }

    /**
     * Returns true, meaning handled, for the five listed keys and false for all other keys.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consume volume, power, camera and home keys
        return keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_POWER
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_CAMERA
                || keyCode == KeyEvent.KEYCODE_HOME;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the home key is reported as handled; no key event is passed on
        return event.getKeyCode() != KeyEvent.KEYCODE_POWER
                && event.getKeyCode() != KeyEvent.KEYCODE_VOLUME_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_HOME;
    }

    /**
     * Closes the lock screen when a call goes off hook, whether dialled or answered, so the call
     * screen is not covered. Idle and ringing states leave it showing.
     */
    class StateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // The super call runs first; only the off-hook case has any effect.
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    System.out.println("call Activity off hook");
                    finish();
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
            }
        }
    }


}
