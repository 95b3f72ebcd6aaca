/*
 * Checks the lock screen end to end: screen off and boot broadcasts must start it, and it must
 * render the saved wallpaper, name, clock, date, colour and font. The unlock gesture is picked
 * through the real Settings_Activity dialog, then drawn as synthetic touches on the overlay, where
 * only that gesture finishes the screen. An off-hook call must finish it while ringing must not.
 * Destroying the screen must remove its clock callback and its phone listener. Main-looper time
 * moves only when a test idles it.
 */
package com.king.signature.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.GestureOverlayView;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Lock_Final_ScreenTest {

	Application app;
	SharedPreferences share;

	@Before
	public void setUp() {
		// The clock re-posts itself every 10 ms, so time only moves through idleFor.
		ShadowChoreographer.setPaused(true);
		app = RuntimeEnvironment.getApplication();
		share = PreferenceManager.getDefaultSharedPreferences(app);
	}

	/**
	 * Kept so a test can drive the lock it built through pause, stop and destroy.
	 */
	ActivityController<Lock_Final_Screen> controller;

	/**
	 * Each call builds a new lock screen and replaces controller with its own.
	 */
	Lock_Final_Screen lock() {
		controller = Robolectric.buildActivity(Lock_Final_Screen.class).setup();
		return controller.get();
	}

	/**
	 * The broadcast goes through the application and is delivered on idle; the action is the
	 * assertion message so a failure names the broadcast that started nothing.
	 */
	void assertLockStarted(String action) {
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(action, Lock_Final_Screen.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void screenOffAndBootStartTheLock() {
		assertLockStarted(Intent.ACTION_SCREEN_OFF);
		assertLockStarted(Intent.ACTION_BOOT_COMPLETED);
	}

	@Test
	public void showsTheSavedWallpaperNameClockAndDate() throws Exception {
		// With "getwall" true and "img" "three" the built-in wallpaper must be chosen; time is
		// off, date on, and red and the font apply to the texts.
		share.edit().putString("img", "three").putBoolean("getwall", true)
				.putBoolean("nameboolean", true).putString("displayname", "Ann")
				.putBoolean("timeboolean", false).putBoolean("dateboolean", true)
				.putInt("color", Color.RED).putString("Set_Font", "Diner.otf").commit();
		Lock_Final_Screen lock = lock();
		assertEquals(R.drawable.bg3widget,
				shadowOf(lock.findViewById(R.id.relPhotoViewlover).getBackground()).getCreatedFromResId());
		TextView name = lock.findViewById(R.id.txtScNamelover);
		TextView time = lock.findViewById(R.id.txtScTimelover);
		TextView date = lock.findViewById(R.id.txtScDatelover);
		assertEquals("Ann", name.getText().toString());
		assertEquals(Color.RED, name.getCurrentTextColor());
		assertTrue(shadowOf(name.getTypeface()).getFontDescription().getFamilyName().endsWith("Diner.otf"));
		// The time view is hidden, yet its text must still be filled once the clock has ticked.
		assertEquals(View.INVISIBLE, time.getVisibility());
		assertEquals(View.VISIBLE, date.getVisibility());
		// 20 ms covers two 10 ms clock ticks, enough for the first update of time and date.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
		assertFalse(date.getText().toString().isEmpty());
		assertEquals(Color.RED, date.getCurrentTextColor());

		File photo = new File(app.getCacheDir(), "photo.png");
		Background_ChooseTest.writeImage(photo);
		// Turning "getwall" off makes the next lock screen load its wallpaper from
		// "backstorepath"; width 4 proves the file written above was decoded.
		share.edit().putBoolean("getwall", false).putString("backstorepath", photo.getPath())
				.putBoolean("nameboolean", false).commit();
		lock = lock();
		BitmapDrawable wallpaper = (BitmapDrawable) lock.findViewById(R.id.relPhotoViewlover).getBackground();
		assertEquals(4, wallpaper.getBitmap().getWidth());
		assertEquals(View.INVISIBLE, lock.findViewById(R.id.txtScNamelover).getVisibility());
	}

	/**
	 * Sends ACTION_DOWN, then ACTION_MOVE, then ACTION_UP for the last point, all sharing one down
	 * time and 10 ms apart, then idles a second so whatever the overlay posted after the stroke
	 * has run.
	 */
	void draw(GestureOverlayView overlay, float[][] points) {
		long start = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			overlay.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * i, action,
					points[i][0], points[i][1], 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Splits each segment into ten points from its start corner and appends the last corner,
	 * giving (corners - 1) * 10 + 1 points; from (20, 40) to (260, 40) that is 11 points with x =
	 * 20, 44, 68, ..., 236, 260.
	 */
	static float[][] path(float[]... corners) {
		float[][] points = new float[(corners.length - 1) * 10 + 1][];
		for (int c = 0; c < corners.length - 1; c++)
			for (int i = 0; i < 10; i++)
				points[c * 10 + i] = new float[] {
						corners[c][0] + (corners[c + 1][0] - corners[c][0]) * i / 10,
						corners[c][1] + (corners[c + 1][1] - corners[c][1]) * i / 10 };
		points[points.length - 1] = corners[corners.length - 1];
		return points;
	}

	@Test
	public void theGestureChosenInSettingsUnlocksAndAnotherDoesNot() {
		Settings_Activity settings = Robolectric.buildActivity(Settings_Activity.class).setup().get();
		settings.findViewById(R.id.gesturebtn).performClick();
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		// The item's index comes from the list itself, whose order follows the gesture library.
		int vee = Arrays.asList(shadowOf(list).getItems()).indexOf("vee");
		shadowOf(list).clickOnItem(vee);
		assertEquals("vee", share.getString("tee", ""));

		Lock_Final_Screen lock = lock();
		GestureOverlayView overlay = lock.findViewById(R.id.gestures);
		// A flat stroke must not match "vee", so the lock stays open.
		draw(overlay, path(new float[] { 20, 40 }, new float[] { 260, 40 }));
		assertFalse(lock.isFinishing());
		// Down to the right, then up to the right: a V of 21 points that must match and finish the
		// lock.
		draw(overlay, path(new float[] { 20, 20 }, new float[] { 150, 260 }, new float[] { 260, 30 }));
		assertTrue(lock.isFinishing());
		controller.pause().stop().destroy();
		// Destroying the screen must remove timerun from handlertime, or the clock would keep
		// posting.
		assertFalse(lock.handlertime.hasCallbacks(lock.timerun));
	}

	@Test
	public void anOffHookCallClosesTheLockAndRingingDoesNot() {
		Lock_Final_Screen lock = lock();
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(lock.isFinishing());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(lock.isFinishing());
		controller.pause().stop().destroy();
		// After destroy no phone events must still be listened for.
		assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(telephony).getEventFlags());
	}
}
