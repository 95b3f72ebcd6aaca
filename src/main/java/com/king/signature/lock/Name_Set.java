/*
 * Lets the user turn a displayed name on or off and choose its text, color and font. Each choice
 * is applied to the name TextView at once and saved in the default shared preferences under
 * "nameboolean", "displayname", "color" or "Set_Font". onCreate loads a banner ad and an
 * interstitial ad and finds the views, and onResume then restores the toggle, name and color from
 * the saved values. The back key and both exit handlers go through backtomain, which shows the
 * interstitial when it has loaded and otherwise finishes; closing the ad is what finishes in the
 * first case.
 */
package com.king.signature.lock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Name_Set extends Activity {


	/**
	 * Shown on leaving the screen. Its listener calls finish when the ad closes, so showing it
	 * takes the place of the direct finish call.
	 */
	private InterstitialAd interstitialAd;

	Context mcontext;
	ActionBar actionBar;
	String displayname;
	/**
	 * Flipped by checkname and reloaded from "nameboolean" in onResume, so this initial false is
	 * overwritten before any tap can read it.
	 */
	boolean nameboolean = false;
	boolean nameb;
	/**
	 * Fallback whenever "color" is read and nothing is saved. color() also stores the picked value
	 * here, so the fallback is black only until a color is chosen.
	 */
	int Selectedtextcolor=Color.BLACK;
	Typeface Selectedtextstyle = Typeface.SERIF;
	TextView nametext;
	Button namebox;
	/**
	 * Assigned in onCreate and read by onResume and every handler. editor is replaced with a fresh
	 * share.edit() before each write.
	 */
	SharedPreferences share;
	SharedPreferences.Editor editor;

	Typeface[] tfTypeface = new Typeface[16];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		

		// The fullscreen flag is set before setContentView so the layout is laid out without the
		// status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_name__set);

		AdView adView= findViewById(R.id.adView);
		AdRequest adRequest= new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Loading the interstitial starts here so it has time to be ready before the user leaves.
		// If loading fails, isLoaded stays false and backtomain simply finishes.
		interstitialAd=new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));
		interstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded(){

			}

			@Override
			public void onAdFailedToLoad(int errorcode){

			}

			@Override
			public void onAdClosed(){
				// This is the only place the activity finishes after an ad was shown, so removing
				// it would leave the user on this screen after closing the ad.
				finish();
			}
		});
		interstitialAd.loadAd(new AdRequest.Builder().build());

		// Must be assigned before onResume runs, since onResume reads it straight away.
		share=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		
		nametext=findViewById(R.id.nametextview1lover);
		namebox=findViewById(R.id.checknamelover);
		
	}

	@Override
	protected void onResume() {

		// Defaults to false, so on first run the name stays hidden and the button shows the
		// disabled drawable.
		nameb = share.getBoolean("nameboolean", false);
		// keep the toggle state in step with the saved setting
		nameboolean = nameb;

		if(nameb)
		{
			namebox.setBackgroundResource(R.drawable.name_enable);
			// Falls back to "My Name" and to Selectedtextcolor only when the key was never saved.
			// An empty saved name is shown as blank text.
			nametext.setText(share.getString("displayname", "My Name"));
			nametext.setTextColor(share.getInt("color", Selectedtextcolor));
			nametext.setVisibility(View.VISIBLE);


		}
		else
		{
			namebox.setBackgroundResource(R.drawable.name_disable);
			nametext.setVisibility(View.INVISIBLE);
		}

		super.onResume();			
	}

	/**
	 * Flips the toggle, updates the button and the name to match, then saves the new state. For
	 * example, with true saved, onResume sets nameboolean to true, so one tap hides the name and
	 * saves false.
	 */
	public void checkname(View v)
	{

		if(!nameboolean)
		{
			nameboolean=true;
			namebox.setBackgroundResource(R.drawable.name_enable);
			nametext.setText(share.getString("displayname", "My Name"));
			nametext.setTextColor(share.getInt("color", Selectedtextcolor));
			nametext.setVisibility(View.VISIBLE);
		}
		else
		{
			nameboolean=false;
			namebox.setBackgroundResource(R.drawable.name_disable);
			nametext.setVisibility(View.INVISIBLE);
		}
		// commit writes synchronously, so the next onResume already reads the new state.
		editor=share.edit();
		editor.putBoolean("nameboolean", nameboolean);
		editor.commit();

	}

	/**
	 * Opens a dialog with a text field. OK shows the typed text and saves it as "displayname"; an
	 * empty entry is saved as an empty string and does not bring back "My Name". Cancel leaves
	 * both unchanged.
	 */
	public void name(View v)
	{

		LayoutInflater li = LayoutInflater.from(this);
		// Inflated with a null parent because the dialog supplies the container when setView
		// attaches it.
		View promptsView = li.inflate(R.layout.edittext, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set prompt view
		alertDialogBuilder.setView(promptsView);


		final EditText userInput = promptsView
				.findViewById(R.id.editTextDialogUserInputlover);

		// setCancelable(false) stops the back key and outside touches from closing the dialog, so
		// it closes only through OK or Cancel.
		alertDialogBuilder
		.setCancelable(false)
		.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				// get user input and set it to result
				// edit text

				displayname=(userInput.getText().toString());
				nametext.setText(displayname);			
			editor=share.edit();
			editor.putString("displayname", displayname);
			editor.commit();
			// Keeps the saved "color"; Selectedtextcolor is only the fallback when none is saved.
			nametext.setTextColor(share.getInt("color", Selectedtextcolor));					
		}
		})
		.setNegativeButton("Cancle",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
			}
		});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

	}

	/**
	 * Opens a color picker that always starts at blue, whatever the current color is. OK applies
	 * the chosen color, keeps it in Selectedtextcolor and saves it as "color"; cancel changes
	 * nothing.
	 */
	public void color(View v)
	{
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.BLUE, new AmbilWarnaDialog.OnAmbilWarnaListener() {
			@Override
			public void onCancel(AmbilWarnaDialog dialog) {

			}

			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				// color is the color selected by the user.
				Selectedtextcolor = color;
				// Applied even while the name is hidden, so the color is already in place when the
				// name is toggled on.
				nametext.setTextColor(Selectedtextcolor);
				editor=share.edit();
				editor.putInt("color", Selectedtextcolor);
				editor.commit();
			}
		});
		dialog.show();	
	}

	/**
	 * Builds a dialog with a transparent background from the textfontstyle layout and draws
	 * fifteen sample TextViews, each in its own asset font. Tapping a sample sets the name to that
	 * font, saves its file name under "Set_Font" and dismisses the dialog.
	 */
	public void style(View v)
	{
		final Dialog fontDialog = new Dialog(Name_Set.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
		fontDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		fontDialog.setContentView(R.layout.textfontstyle);

		Typeface.createFromAsset(getAssets(), "FONT1.TTF");

		TextView font1 = fontDialog.findViewById(R.id.font1);
		// Each sample and its click listener name the same asset file. Keep the two in step, or
		// the sample will show a different font from the one that gets saved.
		font1.setTypeface(Typeface.createFromAsset(getAssets(), "hamburgers.ttf"));

		TextView font2 = fontDialog.findViewById(R.id.font2);
		font2.setTypeface(Typeface.createFromAsset(getAssets(), "Amandes Salees.ttf"));

		TextView font3 = fontDialog.findViewById(R.id.font3);
		font3.setTypeface(Typeface.createFromAsset(getAssets(), "glidessketch.otf"));

		TextView font4 = fontDialog.findViewById(R.id.font4);
		font4.setTypeface(Typeface.createFromAsset(getAssets(), "cashewappleale.ttf"));

		TextView font5 = fontDialog.findViewById(R.id.font5);
		font5.setTypeface(Typeface.createFromAsset(getAssets(), "TTMastersBirdsRegular.otf"));

		TextView font6 = fontDialog.findViewById(R.id.font6);
		font6.setTypeface(Typeface.createFromAsset(getAssets(), "CherrySwash-Regular.otf"));

		TextView font7 = fontDialog.findViewById(R.id.font7);
		font7.setTypeface(Typeface.createFromAsset(getAssets(), "jennings.ttf"));

		TextView font8 = fontDialog.findViewById(R.id.font8);
		font8.setTypeface(Typeface.createFromAsset(getAssets(), "Evelyn.otf"));

		TextView font9 = fontDialog.findViewById(R.id.font9);
		font9.setTypeface(Typeface.createFromAsset(getAssets(), "Diner.otf"));

		TextView font10 = fontDialog.findViewById(R.id.font10);
		font10.setTypeface(Typeface.createFromAsset(getAssets(), "Squimpy.otf"));

		TextView font11 = fontDialog.findViewById(R.id.font11);
		font11.setTypeface(Typeface.createFromAsset(getAssets(), "Caesar Little SS.ttf"));

		TextView font12 = fontDialog.findViewById(R.id.font12);
		font12.setTypeface(Typeface.createFromAsset(getAssets(), "HelloKawaii.ttf"));

		TextView font13 = fontDialog.findViewById(R.id.font13);
		font13.setTypeface(Typeface.createFromAsset(getAssets(), "Thunder Lord.ttf"));

		TextView font14 = fontDialog.findViewById(R.id.font14);
		font14.setTypeface(Typeface.createFromAsset(getAssets(), "Double_Bubble_shadow.otf"));

		TextView font15 = fontDialog.findViewById(R.id.font15);
		font15.setTypeface(Typeface.createFromAsset(getAssets(), "Gravitation Relationships.ttf"));



		font1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Typeface text_font = Typeface.createFromAsset(getAssets(), "hamburgers.ttf");

				// The font is stored by its asset file name rather than as a Typeface, because
				// preferences hold only primitives and strings.
				nametext.setTypeface(text_font);
				editor=share.edit();
				editor.putString("Set_Font", "hamburgers.ttf");
				editor.commit();
				fontDialog.dismiss();


			}
		});

		font2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Typeface text_font = Typeface.createFromAsset(getAssets(), "Amandes Salees.ttf");

				nametext.setTypeface(text_font);
				editor=share.edit();
				editor.putString("Set_Font", "Amandes Salees.ttf");
				editor.commit();
				fontDialog.dismiss();


			}
		});

		font3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Typeface text_font = Typeface.createFromAsset(getAssets(), "glidessketch.otf");

				nametext.setTypeface(text_font);
				editor=share.edit();
				editor.putString("Set_Font", "glidessketch.otf");
				editor.commit();
				fontDialog.dismiss();


			}
		});

		font4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Typeface text_font = Typeface.createFromAsset(getAssets(), "cashewappleale.ttf");

				nametext.setTypeface(text_font);
				editor=share.edit();
				editor.putString("Set_Font", "cashewappleale.ttf");
				editor.commit();
				fontDialog.dismiss();

			}
		});

		font5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Typeface text_font = Typeface.createFromAsset(getAssets(), "TTMastersBirdsRegular.otf");

				nametext.setTypeface(text_font);
				editor=share.edit();
				editor.putString("Set_Font", "TTMastersBirdsRegular.otf");
				editor.commit();
				fontDialog.dismiss();

			}
		});

		font6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Typeface text_font = Typeface.createFromAsset(getAssets(), "CherrySwash-Regular.otf");

				nametext.setTypeface(text_font);
				editor=share.edit();
				editor.putString("Set_Font", "CherrySwash-Regular.otf");
				editor.commit();
				fontDialog.dismiss();

			}
		});

		font7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Typeface text_font = Typeface.createFromAsset(getAssets(), "jennings.ttf");

				nametext.setTypeface(text_font);
				editor=share.edit();
				editor.putString("Set_Font", "jennings.ttf");
				editor.commit();
				fontDialog.dismiss();

			}
		});

		font8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Typeface text_font = Typeface.createFromAsset(getAssets(), "Evelyn.otf");

				nametext.setTypeface(text_font);
				editor=share.edit();
				editor.putString("Set_Font", "Evelyn.otf");
				editor.commit();
				fontDialog.dismiss();

			}
		});

		font9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Typeface text_font = Typeface.createFromAsset(getAssets(), "Diner.otf");

				nametext.setTypeface(text_font);
				editor=share.edit();
				editor.putString("Set_Font", "Diner.otf");
				editor.commit();
				fontDialog.dismiss();

			}
		});
		font10.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Typeface text_font = Typeface.createFromAsset(getAssets(), "Squimpy.otf");

				nametext.setTypeface(text_font);
				editor=share.edit();
				editor.putString("Set_Font", "Squimpy.otf");
				editor.commit();
				fontDialog.dismiss();

			}
		});
		font11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Typeface text_font = Typeface.createFromAsset(getAssets(), "Caesar Little SS.ttf");

				nametext.setTypeface(text_font);
				editor=share.edit();
				editor.putString("Set_Font", "Caesar Little SS.ttf");
				editor.commit();
				fontDialog.dismiss();

			}
		});
		font12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Typeface text_font = Typeface.createFromAsset(getAssets(), "HelloKawaii.ttf");

				nametext.setTypeface(text_font);
				editor=share.edit();
				editor.putString("Set_Font", "HelloKawaii.ttf");
				editor.commit();
				fontDialog.dismiss();

			}
		});
		font13.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Typeface text_font = Typeface.createFromAsset(getAssets(), "Thunder Lord.ttf");

				nametext.setTypeface(text_font);
				editor=share.edit();
				editor.putString("Set_Font", "Thunder Lord.ttf");
				editor.commit();
				fontDialog.dismiss();

			}
		});
		font14.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Typeface text_font = Typeface.createFromAsset(getAssets(), "Double_Bubble_shadow.otf");

				nametext.setTypeface(text_font);
				editor=share.edit();
				editor.putString("Set_Font", "Double_Bubble_shadow.otf");
				editor.commit();
				fontDialog.dismiss();

			}
		});
		font15.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Typeface text_font = Typeface.createFromAsset(getAssets(), "Gravitation Relationships.ttf");

				nametext.setTypeface(text_font);
				editor=share.edit();
				editor.putString("Set_Font", "Gravitation Relationships.ttf");
				editor.commit();
				fontDialog.dismiss();

			}
		});
		// Shown only after all fifteen listeners are attached, so a sample cannot be tapped before
		// it responds.
		fontDialog.show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Defers to Activity and adds no menu items of its own.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Defers to Activity, so no item is handled here.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * namebackb and namadoneb behave identically; both leave through backtomain.
	 */
	public void namebackb(View v)
	{
		backtomain();
	}
	public void namadoneb(View v)
	{
		backtomain();
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back behavior so that the interstitial can show before the screen
		// closes.
		backtomain();
	}

	/**
	 * If the ad has loaded it is shown, and finish happens later in onAdClosed. If it is still
	 * loading or failed to load, the activity finishes at once.
	 */
	private void backtomain()
	{
		if(interstitialAd.isLoaded()){
			interstitialAd.show();
		}
		else{
			finish();
		}
	}
}
