/*
 * Posts a rotating reminder notification on weekdays when this broadcast arrives, taking its text
 * from a fixed list by a counter kept in default shared preferences under "counter". Each posted
 * notification advances the stored counter by one, and the next broadcast resets it to 0 once it
 * reaches the list length, so the texts cycle. Tapping the notification opens Settings_Activity
 * with its parent stack rebuilt.
 */
package com.king.signature.lock;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;
import java.util.GregorianCalendar;

@SuppressLint("NewApi")
public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * Five texts, indexed by counter, so counter must stay in 0 to 4 when it is read.
	 */
	String titles[] = { "It's time to open My Lover LockScreen",
			"Check for latest updates", "Check out the latest features",
			"Time to play with pictures",
			"Would you like to use the App now", };
	SharedPreferences pref;
	int value, counter;

	@Override
	public void onReceive(Context context, Intent intent) {

		GregorianCalendar calendar = new GregorianCalendar();
		int day = calendar.get(Calendar.DAY_OF_WEEK);

		pref = PreferenceManager.getDefaultSharedPreferences(context);
		value = pref.getInt("counter", 0);
		counter = value;
		// Example: after the fifth reminder the stored value is 5, so the next broadcast resets it
		// to 0 and shows titles[0].
		if (counter == titles.length)
			counter = 0;

		// no reminder on weekends
		if (day != Calendar.SUNDAY && day != Calendar.SATURDAY) {

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					context)
					.setSmallIcon(R.drawable.icon64)
					.setContentTitle(
							context.getResources()
									.getString(R.string.app_name))
					.setContentText(titles[counter]);
			Intent resultIntent = new Intent(context, Settings_Activity.class);
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			stackBuilder.addParentStack(Settings_Activity.class);
			stackBuilder.addNextIntent(resultIntent);

			PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
					0, PendingIntent.FLAG_UPDATE_CURRENT);

			mBuilder.setContentIntent(resultPendingIntent);
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// The fixed ID 1 makes each reminder replace the previous one instead of stacking up.
			mNotificationManager.notify(1, mBuilder.build());
			counter++;

			SharedPreferences.Editor edit = pref.edit();
			edit.putInt("counter", counter);
			// commit writes synchronously, so the new value is stored before onReceive returns.
			edit.commit();
		}
	}
}
