package com.king.signature.lock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * The launcher screen: each button opens one of the settings screens.
 */
public class Settings_Activity extends Activity {

	SharedPreferences share;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	}

	public void background(View v) {
		startActivity(new Intent(this, Background_Choose.class));
	}

	public void name(View v) {
		startActivity(new Intent(this, Name_Set.class));
	}

	public void time(View v) {
		startActivity(new Intent(this, Time_Set.class));
	}
}
