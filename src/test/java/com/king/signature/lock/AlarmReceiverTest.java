/*
 * Starts Settings_Activity and checks that it sets a repeating alarm a day apart, first due at
 * least a day ahead, then fires that alarm's PendingIntent twice to check the reminder. On
 * weekdays each firing must post notification 1, titled with the app name, showing titles[counter]
 * and opening Settings_Activity, and it must store counter + 1. On Saturday or Sunday it must post
 * nothing and leave the counter as it was.
 */
package com.king.signature.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

	@Test
	public void settingsSchedulesTheDailyReminderWhichPostsOnWeekdaysOnly() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(app);
		String[] titles = new AlarmReceiver().titles;
		// Seeding the counter at the last index makes the second firing wrap: with 5 titles,
		// counter 4 shows titles[4] and stores 5, and the next firing shows titles[0] and stores
		// 1.
		share.edit().putInt("counter", titles.length - 1).commit();

		// Read before setup, so the lower bound on the trigger time holds however long setup
		// takes.
		long before = System.currentTimeMillis();
		Robolectric.buildActivity(Settings_Activity.class).setup();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		assertTrue(alarm.getTriggerAtMs() >= before + AlarmManager.INTERVAL_DAY);

		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		for (int shown : new int[] { titles.length - 1, 0 }) {
			// Sending the operation directly stands in for waiting a day on the clock.
			alarm.operation.send();
			// Idling the main looper delivers the broadcast to the receiver before the
			// notification is read.
			shadowOf(Looper.getMainLooper()).idle();
			Notification reminder = shadowOf(notifications).getNotification(1);
			// Which branch holds is decided by the day read once above, the same for both firings.
			if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
				assertNull(reminder);
				assertEquals(titles.length - 1, share.getInt("counter", 0));
				continue;
			}
			assertEquals(app.getString(R.string.app_name), reminder.extras.getString(Notification.EXTRA_TITLE));
			assertEquals(titles[shown], reminder.extras.getString(Notification.EXTRA_TEXT));
			assertEquals(Settings_Activity.class.getName(),
					shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
			assertEquals(shown + 1, share.getInt("counter", 0));
		}
	}
}
