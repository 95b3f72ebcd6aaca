/*
 * Runs a settings screen for a clock and date preview: toggles that show or hide the time and the
 * date, a 12/24-hour radio choice, a colour picker, and a dialog of fifteen asset fonts. Each
 * choice updates the preview views at once and is written to the default SharedPreferences under
 * "timeboolean", "dateboolean", "time", "color" or "Set_Font". onResume reads those keys back into
 * the toggle fields, so the click handlers flip whatever state was last saved. A background thread
 * posts updateclock() to the UI thread every 100 ms from onCreate until onDestroy interrupts it.
 * Every exit goes through backtomain(), which shows the interstitial if it loaded; closing that ad
 * then finishes the activity.
 */
package com.king.signature.lock;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Time_Set extends Activity
{
	/**
	 * time is the only one of these read back: updateclock() consults it on every tick, and
	 * fulltime()/halftime() and onResume set it.
	 */
	Boolean lock=false,clock=false,time=false; 
    ActionBar actionBar;
	private InterstitialAd interstitialAd;
	/**
	 * timeid holds the group's checked id as read once in onCreate; RadioGroup reports -1 when the
	 * layout checks no button.
	 */
	int timeid,clockid,radiobtnid;
	RadioButton timeselected,clockselected;
	/**
	 * timeboolean and dateboolean are the live show/hide states that time() and date() flip;
	 * timecheck and datecheck only carry the saved values inside onResume.
	 */
	boolean timecheck, dateboolean=false,datecheck=false,timeboolean=false;
	Button timecheckbox,datecheckbox;
	TextView timeview,dateview;
	SharedPreferences share;
	SharedPreferences.Editor editor;
	RadioButton fulltime,halftime,analog,digital;
	RadioGroup timegrp,clockgrp;
	Boolean timebol,clockbol;
	Thread clockThread;
	/**
	 * Fallback colour when no "color" has been saved yet, and the value the picker's onOk
	 * replaces.
	 */
	int timecolor=Color.BLACK;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window flags are set before setContentView so the layout is laid out full screen from
		// its first pass.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_time__set);
		
	// The banner loads independently of the interstitial; nothing here waits on its result.
	AdView  mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		interstitialAd=new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}   
			@Override
			public void onAdClosed() {
				// The interstitial is only shown from backtomain(), so dismissing it completes the
				// exit the user asked for.
				finish();
			}
		});
		// Begin loading your interstitial.
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// One preferences instance serves every read in onResume and every write in the click
		// handlers.
		share=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		timeview = findViewById(R.id.datetimelover);
		dateview = findViewById(R.id.datetime1lover);
		fulltime=findViewById(R.id.fulltimelover);
		halftime=findViewById(R.id.halftimelover);
		timegrp=findViewById(R.id.timegrplover);
		timecheckbox=findViewById(R.id.timebtnlover);
		datecheckbox=findViewById(R.id.datebtnlover);
		// Read once here and not refreshed later; onResume sets the radio buttons directly
		// instead.
		timeid=timegrp.getCheckedRadioButtonId();
		timeselected=findViewById(timeid);
		// Refresh the clock preview every 100 ms
		clockThread=new Thread(new Runnable() {
			 
		    @Override
		    public void run() {
		        // The loop condition and the catch block together make one interrupt enough to end
		        // the thread, whether it lands during sleep or between iterations.
		        while (!Thread.interrupted())
		            try
		            {
		                // Sleeping before each update means the first refresh lands about 100 ms
		                // after onCreate; the loop runs until onDestroy interrupts the thread.
		                Thread.sleep(100);
		                // updateclock() sets TextView text, so it must run on the UI thread; this
		                // worker only times the ticks.
		                runOnUiThread(new Runnable() // start actions in UI thread
		                {
		                    @Override
		                    public void run() 
		                    {
		                       updateclock();
		                    }
		                });
		            }
		            catch (InterruptedException e)
		            {
		                // sleep() clears the interrupt; setting it again ends the loop.
		                Thread.currentThread().interrupt();
		            }
		    }
		});
		// Started here and stopped only in onDestroy, so the preview keeps ticking while paused or
		// hidden.
		clockThread.start();
	}
	@Override
	protected void onDestroy() {
		// Interrupting before super.onDestroy ends the worker's loop; without it the thread would
		// keep posting updates to a destroyed activity.
		clockThread.interrupt();
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		// Saved values are applied before super.onResume; a missing key reads as false, so a fresh
		// install starts with the time hidden.
		timecheckenable=share.getBoolean("timeboolean",false);
		timeboolean=timecheckenable;
		if(timecheckenable)
		{
			timecheckbox.setBackgroundResource(R.drawable.time_enable);
			// The saved colour is reapplied only when the view is being shown; a hidden view keeps
			// whatever colour it had.
			timeview.setTextColor(share.getInt("color", timecolor));
			timeview.setVisibility(View.VISIBLE);
		}		else{
			
			timecheckbox.setBackgroundResource(R.drawable.time_disable);
			timeview.setVisibility(View.INVISIBLE);
		}
    	// Both the radio button and the time field that updateclock() formats from are restored.
    	timecheck=share.getBoolean("time",false);
    	time=timecheck;
if (timecheck) {	
	// The two buttons share a RadioGroup, so checking one unchecks the other.
	fulltime.setChecked(true);
}else{
	halftime.setChecked(true);
}
		
		datecheck=share.getBoolean("dateboolean",false);
		dateboolean=datecheck;
		// Same pattern as the time toggle: the saved flag seeds dateboolean, so the first tap on
		// date() flips the persisted state.
		if(datecheck)
		{
			datecheckbox.setBackgroundResource(R.drawable.date_enable);
			dateview.setTextColor(share.getInt("color", timecolor));
			dateview.setVisibility(View.VISIBLE);
		}
		else{
			datecheckbox.setBackgroundResource(R.drawable.date_disable);
        dateview.setVisibility(View.INVISIBLE);}
		
		super.onResume();
		
	}

	/**
	 * Stores false under "clock"; nothing in this class reads that key back.
	 */
	public void digital(View v)
	{
		clock=false;
		editor=share.edit();
		editor.putBoolean("clock", clock);
		editor.commit();
	}
	/**
	 * commit() writes synchronously on the UI thread, and the immediate updateclock() shows the
	 * new format without waiting up to 100 ms for the next tick.
	 */
	public void fulltime(View v)
	{
		time=true;
		editor=share.edit();
		editor.putBoolean("time", time);
		editor.commit();
		updateclock();
	}
	public void halftime(View v)
	{
		time=false;
		editor=share.edit();
		editor.putBoolean("time", time);
		editor.commit();
		updateclock();
	}
	
	/**
	 * The picker always opens at blue, not at the saved colour; cancelling leaves views and
	 * preferences untouched.
	 */
	public void timecolor(View v)
	{
	AmbilWarnaDialog dialog=new	AmbilWarnaDialog(this, Color.BLUE, new AmbilWarnaDialog.OnAmbilWarnaListener() {
			
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				// Both preview views take the new colour at once, and the int is saved so onResume
				// can restore it.
				timecolor=color;
				dateview.setTextColor(timecolor);	
				timeview.setTextColor(timecolor);	
				editor=share.edit();
				editor.putInt("color",color);
				editor.commit();
			}
			
			@Override
			public void onCancel(AmbilWarnaDialog dialog) {
			}
		});
		dialog.show();
	}

		
		
	boolean timecheckenable;
	/**
	 * Flips timeboolean, which onResume sets from the saved value, and stores the result under
	 * "timeboolean".
	 */
	public void time(View v)
	{	

		// Example: saved true, so onResume sets timeboolean to true; one tap sets it false, swaps
		// in time_disable, hides the view and stores false.
		if(!timeboolean)
		{
			timeboolean=true;
			timecheckbox.setBackgroundResource(R.drawable.time_enable);
			timeview.setVisibility(View.VISIBLE);
		}else{
			timeboolean=false;
			timecheckbox.setBackgroundResource(R.drawable.time_disable);
			// INVISIBLE keeps the view's space in the layout, so hiding the time does not shift
			// the date view.
			timeview.setVisibility(View.INVISIBLE);
		}
		
		editor=share.edit();
		editor.putBoolean("timeboolean", timeboolean);
		editor.commit();
	}
	
	/**
	 * Mirrors time() for the date view, persisting under "dateboolean"; onResume must have run
	 * first so dateboolean matches the saved value.
	 */
	public void date(View v)
	{
		if(!dateboolean)
		{
			dateboolean=true;
			datecheckbox.setBackgroundResource(R.drawable.date_enable);
			dateview.setVisibility(View.VISIBLE);
		}else{
			dateboolean=false;
			datecheckbox.setBackgroundResource(R.drawable.date_disable);
			dateview.setVisibility(View.INVISIBLE);
		}
		editor=share.edit();
		editor.putBoolean("dateboolean", dateboolean);
		editor.commit();
	}
	/**
	 * Called from the worker's UI-thread post and directly from fulltime()/halftime(); it rebuilds
	 * both strings from the current clock each time.
	 */
	public void updateclock() {
		//------------- date --------------------------------------
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM dd ");
		Date date = new Date();
		String dateString = dateFormat.format(date);
		dateview.setText(dateString);
		//-------------- time ---------------------------------------
		// In 24-hour mode the system setting picks the format, as on the lock screen.
		if (time && DateFormat.is24HourFormat(this)) {
			// Example at 15:07: with time true and the system in 24-hour mode this branch prints
			// "15:07".
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
			Calendar c = Calendar.getInstance();
			timeview.setText(timeFormat.format(c.getTime()));
		}
		else 
		{
			// The same 15:07 prints "03:07" here, with no AM/PM marker, whenever time is false or
			// the system uses 12-hour mode.
			SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");
			Calendar c = Calendar.getInstance();
			timeview.setText(timeFormat.format(c.getTime()));

		}

	}

/**
 * Builds a fresh dialog on every call; each of the fifteen entries previews its own font, and
 * tapping one applies that font to both views.
 */
public void textstyle(View v){
	final Dialog dialog=new Dialog(this,android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
	// Transparent window background lets the layout's own background define the dialog's visible
	// shape.
	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setContentView(R.layout.textfontstyle);

Typeface.createFromAsset(getAssets(), "FONT1.TTF");

	TextView font1=dialog.findViewById(R.id.font1);
	// These setTypeface calls only style the list entries as previews; the time and date views are
	// untouched until an entry is tapped.
	font1.setTypeface(Typeface.createFromAsset(getAssets(), "hamburgers.ttf"));
	TextView font2=dialog.findViewById(R.id.font2);
	font2.setTypeface(Typeface.createFromAsset(getAssets(), "Amandes Salees.ttf"));
	TextView font3=dialog.findViewById(R.id.font3);
	font3.setTypeface(Typeface.createFromAsset(getAssets(), "glidessketch.otf"));
	TextView font4=dialog.findViewById(R.id.font4);
	font4.setTypeface(Typeface.createFromAsset(getAssets(), "cashewappleale.ttf"));
	TextView font5=dialog.findViewById(R.id.font5);
	font5.setTypeface(Typeface.createFromAsset(getAssets(), "TTMastersBirdsRegular.otf"));
	TextView font6=dialog.findViewById(R.id.font6);
	font6.setTypeface(Typeface.createFromAsset(getAssets(), "CherrySwash-Regular.otf"));
	TextView font7=dialog.findViewById(R.id.font7);
	font7.setTypeface(Typeface.createFromAsset(getAssets(), "jennings.ttf"));
	TextView font8=dialog.findViewById(R.id.font8);
	font8.setTypeface(Typeface.createFromAsset(getAssets(), "Evelyn.otf"));
	TextView font9=dialog.findViewById(R.id.font9);
	font9.setTypeface(Typeface.createFromAsset(getAssets(), "Diner.otf"));
	TextView font10=dialog.findViewById(R.id.font10);
	font10.setTypeface(Typeface.createFromAsset(getAssets(), "Squimpy.otf"));
	TextView font11=dialog.findViewById(R.id.font11);
	font11.setTypeface(Typeface.createFromAsset(getAssets(), "Caesar Little SS.ttf"));
	TextView font12=dialog.findViewById(R.id.font12);
	font12.setTypeface(Typeface.createFromAsset(getAssets(), "HelloKawaii.ttf"));
	TextView font13=dialog.findViewById(R.id.font13);
	font13.setTypeface(Typeface.createFromAsset(getAssets(), "Thunder Lord.ttf"));
	TextView font14=dialog.findViewById(R.id.font14);
	font14.setTypeface(Typeface.createFromAsset(getAssets(), "Double_Bubble_shadow.otf"));
	TextView font15=dialog.findViewById(R.id.font15);
	font15.setTypeface(Typeface.createFromAsset(getAssets(), "Gravitation Relationships.ttf"));

	// Each listener reloads its asset, applies it to both preview views, saves the file name under
	// "Set_Font" and closes the dialog; the fifteen handlers differ only in the file name.
	font1.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Typeface text_font=Typeface.createFromAsset(getAssets(), "hamburgers.ttf");
			timeview.setTypeface(text_font);
			dateview.setTypeface(text_font);
			editor=share.edit();
			editor.putString("Set_Font", "hamburgers.ttf");
			editor.commit();
			dialog.dismiss();
		}
	});
	font2.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Typeface text_font=Typeface.createFromAsset(getAssets(), "Amandes Salees.ttf");
			timeview.setTypeface(text_font);
			dateview.setTypeface(text_font);
			editor=share.edit();
			editor.putString("Set_Font", "Amandes Salees.ttf");
			editor.commit();
			dialog.dismiss();
		}
	});
	font3.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
		Typeface text_font=Typeface.createFromAsset(getAssets(), "glidessketch.otf");
		timeview.setTypeface(text_font);
		dateview.setTypeface(text_font);
		editor=share.edit();
		editor.putString("Set_Font", "glidessketch.otf");
		editor.commit();
		dialog.dismiss();
	}
});
	font4.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Typeface text_font=Typeface.createFromAsset(getAssets(), "cashewappleale.ttf");
			timeview.setTypeface(text_font);
			dateview.setTypeface(text_font);
			editor=share.edit();
			editor.putString("Set_Font", "cashewappleale.ttf");
			editor.commit();
			dialog.dismiss();
		}
	});
	font5.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Typeface text_font=Typeface.createFromAsset(getAssets(), "TTMastersBirdsRegular.otf");
			timeview.setTypeface(text_font);
			dateview.setTypeface(text_font);
			editor=share.edit();
			editor.putString("Set_Font", "TTMastersBirdsRegular.otf");
			editor.commit();
			dialog.dismiss();
		}
	});
	font6.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Typeface text_font=Typeface.createFromAsset(getAssets(), "CherrySwash-Regular.otf");
			timeview.setTypeface(text_font);
			dateview.setTypeface(text_font);
			editor=share.edit();
			editor.putString("Set_Font", "CherrySwash-Regular.otf");
			editor.commit();
			dialog.dismiss();
		}
	});
	font7.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Typeface text_font=Typeface.createFromAsset(getAssets(), "jennings.ttf");
			timeview.setTypeface(text_font);
			dateview.setTypeface(text_font);
			editor=share.edit();
			editor.putString("Set_Font", "jennings.ttf");
			editor.commit();
			dialog.dismiss();
		}
	});
	font8.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Typeface text_font=Typeface.createFromAsset(getAssets(), "Evelyn.otf");
			timeview.setTypeface(text_font);
			dateview.setTypeface(text_font);
			editor=share.edit();
			editor.putString("Set_Font", "Evelyn.otf");
			editor.commit();
			dialog.dismiss();
		}
	});
	font9.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Typeface text_font=Typeface.createFromAsset(getAssets(), "Diner.otf");
			timeview.setTypeface(text_font);
			dateview.setTypeface(text_font);
			editor=share.edit();
			editor.putString("Set_Font", "Diner.otf");
			editor.commit();
			dialog.dismiss();
		}
	});
	font10.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Typeface text_font=Typeface.createFromAsset(getAssets(), "Squimpy.otf");
			timeview.setTypeface(text_font);
			dateview.setTypeface(text_font);
			editor=share.edit();
			editor.putString("Set_Font", "Squimpy.otf");
			editor.commit();
			dialog.dismiss();
		}
	});
	font11.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Typeface text_font=Typeface.createFromAsset(getAssets(), "Caesar Little SS.ttf");
			timeview.setTypeface(text_font);
			dateview.setTypeface(text_font);
			editor=share.edit();
			editor.putString("Set_Font", "Caesar Little SS.ttf");
			editor.commit();
			dialog.dismiss();
		}
	});
	font12.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Typeface text_font=Typeface.createFromAsset(getAssets(), "HelloKawaii.ttf");
			timeview.setTypeface(text_font);
			dateview.setTypeface(text_font);
			editor=share.edit();
			editor.putString("Set_Font", "HelloKawaii.ttf");
			editor.commit();
			dialog.dismiss();
		}
	});
	font13.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Typeface text_font=Typeface.createFromAsset(getAssets(), "Thunder Lord.ttf");
			timeview.setTypeface(text_font);
			dateview.setTypeface(text_font);
			editor=share.edit();
			editor.putString("Set_Font", "Thunder Lord.ttf");
			editor.commit();
			dialog.dismiss();
		}
	});
	font14.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Typeface text_font=Typeface.createFromAsset(getAssets(), "Double_Bubble_shadow.otf");
			timeview.setTypeface(text_font);
			dateview.setTypeface(text_font);
			editor=share.edit();
			editor.putString("Set_Font", "Double_Bubble_shadow.otf");
			editor.commit();
			dialog.dismiss();
		}
	});
	font15.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Typeface text_font=Typeface.createFromAsset(getAssets(), "Gravitation Relationships.ttf");
			timeview.setTypeface(text_font);
			dateview.setTypeface(text_font);
			editor=share.edit();
			editor.putString("Set_Font", "Gravitation Relationships.ttf");
			editor.commit();
			dialog.dismiss();
		}
	});
	// Listeners must be attached before show(), as above, so every entry responds from the first
	// frame.
	dialog.show();
}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// No menu items are added; the call only defers to Activity's default.
		return super.onCreateOptionsMenu(menu);
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Back button, done button and the system back key all leave through backtomain().
	 */
	public void timebackb(View view){
		backtomain();
	}
	public void timedoneb(View view){
		backtomain();
	}
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called; backtomain() decides between showing the ad and
		// finishing.
		backtomain();
	}
	
	private void backtomain(){
		// If the interstitial has not loaded, or failed to load, the activity finishes at once;
		// otherwise finish waits for onAdClosed.
		if (interstitialAd.isLoaded()) {  
			interstitialAd.show();
        }else{
        	finish();
        }
	}
}
