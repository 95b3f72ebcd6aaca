/*
 * Drives the time settings screen. With time and date saved as on, the first tap on each toggle
 * must turn it off, and the digital button stores "clock" false. The colour and font dialogs store
 * blue and a font name that the preview uses. The second test checks that the preview's hour
 * format follows the saved "time" flag and the system 12/24 setting, and that its tick thread
 * posts nothing once the screen is destroyed.
 */
package com.king.signature.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class Time_SetTest {

	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(app);

	@Test
	public void savedTogglesFlipOnTheFirstTapAndColourAndFontAreStored() {
		// Both saved as on, so the screen must read the saved state for the first tap to turn each
		// one off.
		share.edit().putBoolean("timeboolean", true).putBoolean("dateboolean", true).commit();
		Time_Set screen = Robolectric.buildActivity(Time_Set.class).setup().get();
		screen.findViewById(R.id.timebtnlover).performClick();
		assertFalse(share.getBoolean("timeboolean", true));
		// With time off the time view is hidden; the date is toggled twice and ends on, with its
		// view shown.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.datetimelover).getVisibility());
		screen.findViewById(R.id.datebtnlover).performClick();
		assertFalse(share.getBoolean("dateboolean", true));
		screen.findViewById(R.id.datebtnlover).performClick();
		assertTrue(share.getBoolean("dateboolean", false));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.datetime1lover).getVisibility());

		screen.findViewById(R.id.digitalbutton).performClick();
		assertFalse(share.getBoolean("clock", true));

		screen.findViewById(R.id.timecolorbutton).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.BLUE, share.getInt("color", 0));
		assertEquals(Color.BLUE, ((TextView) screen.findViewById(R.id.datetime1lover)).getCurrentTextColor());

		screen.findViewById(R.id.textstylebutton).performClick();
		// The font2 button maps to "Amandes Salees.ttf", which must be applied to the time view.
		ShadowDialog.getLatestDialog().findViewById(R.id.font2).performClick();
		assertEquals("Amandes Salees.ttf", share.getString("Set_Font", ""));
		TextView time = screen.findViewById(R.id.datetimelover);
		assertTrue(shadowOf(time.getTypeface()).getFontDescription().getFamilyName().endsWith("Amandes Salees.ttf"));
	}

	@Test
	public void previewFollowsTheSavedAndChosenHourFormat() throws Exception {
		// A zone where it is now 15 h tells the 24-hour form (15) from the 12-hour one (03).
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone zone = TimeZone.getDefault();
		// The offset 15 - utcHour puts local time at 15 h: at 09 UTC the zone is GMT+6, at 20 UTC
		// it is GMT-5.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 15 - utcHour)));
		try {
			// Formatted under the new default zone, so these are "15:" and "03:".
			String hour24 = new SimpleDateFormat("HH:").format(new Date());
			String hour12 = new SimpleDateFormat("hh:").format(new Date());
			// With the system on 24 h and "time" true, the full-time radio must start checked.
			Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
			share.edit().putBoolean("time", true).commit();
			ActivityController<Time_Set> controller = Robolectric.buildActivity(Time_Set.class).setup();
			Time_Set screen = controller.get();
			TextView time = screen.findViewById(R.id.datetimelover);
			assertTrue(((RadioButton) screen.findViewById(R.id.fulltimelover)).isChecked());
			// The preview's own thread ticks every 100 ms.
			for (int i = 0; i < 50 && time.getText().length() == 0; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// The preview's text is the message, so a failure shows what it printed.
			assertTrue(time.getText().toString(), time.getText().toString().startsWith(hour24));

			Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
			// After the system switches to 12 h, clicking full time must give the 12-hour form.
			screen.findViewById(R.id.fulltimelover).performClick();
			assertTrue(time.getText().toString(), time.getText().toString().startsWith(hour12));
			screen.findViewById(R.id.halftimelover).performClick();
			// Half time stores "time" false and keeps the 12-hour form.
			assertFalse(share.getBoolean("time", true));
			assertTrue(time.getText().toString().startsWith(hour12));

			// Once the screen is destroyed its preview thread posts no more ticks.
			controller.pause().stop().destroy();
			// 300 ms spans three tick periods; the idle runs anything posted meanwhile, and the
			// looper must still be idle after another 300 ms.
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(300);
			assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
		} finally {
			// Restores the default zone so later tests run in the zone they started with.
			TimeZone.setDefault(zone);
		}
	}
}
