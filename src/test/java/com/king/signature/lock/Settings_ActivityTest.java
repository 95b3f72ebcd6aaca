/*
 * Checks that the package's launch intent names Settings_Activity and that its background, name
 * and time buttons each start the matching screen, which must then build and set up from the
 * intent it was sent.
 */
package com.king.signature.lock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Settings_ActivityTest {

	@Test
	public void launcherStartsSettingsWhoseButtonsOpenEachScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Loading the class from the resolved component checks the manifest's launcher entry
		// itself.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		assertEquals(Settings_Activity.class, launcher);
		Activity settings = Robolectric.buildActivity(launcher, launch).setup().get();

		// buttons[i] must open screens[i].
		int[] buttons = { R.id.backgroundbtn, R.id.namebtn, R.id.timebtn };
		Class<?>[] screens = { Background_Choose.class, Name_Set.class, Time_Set.class };
		for (int i = 0; i < buttons.length; i++) {
			settings.findViewById(buttons[i]).performClick();
			Intent opened = shadowOf(settings).getNextStartedActivity();
			assertEquals(screens[i].getName(), opened.getComponent().getClassName());
			// Setting up each opened screen with the very intent it was sent checks that it starts
			// without error.
			Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup();
		}
	}
}
