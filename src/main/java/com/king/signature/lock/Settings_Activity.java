package com.king.signature.lock;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * The launcher screen: opens the settings screens, picks the unlock gesture and schedules the
 * daily reminder.
 */
public class Settings_Activity extends Activity {

	SharedPreferences share;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// The daily reminder, first due a day from now; FLAG_UPDATE_CURRENT lets this one replace
		// the alarm set on an earlier start.
		PendingIntent reminder = PendingIntent.getBroadcast(this, 0,
				new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, reminder);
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

	/**
	 * Lists the gestures held in R.raw.gestures and stores the chosen name under "tee", which
	 * Lock_Final_Screen matches the drawn gesture against.
	 */
	public void gesture(View v) {
		GestureLibrary gLib = GestureLibraries.fromRawResource(this, R.raw.gestures);
		gLib.load();
		final String[] names = gLib.getGestureEntries().toArray(new String[0]);
		new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				editor = share.edit();
				editor.putString("tee", names[which]);
				editor.commit();
			}
		}).show();
	}
}
