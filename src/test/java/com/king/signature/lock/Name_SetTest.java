/*
 * Drives the name settings screen and checks what it stores and shows. The check box flips
 * "nameboolean" and the preview's visibility, and the name dialog stores "displayname" only on its
 * positive button. Accepting the colour dialog stores Color.BLUE under "color", and choosing a
 * font stores its file name under "Set_Font", applies it and closes the font dialog.
 */
package com.king.signature.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Name_SetTest {

	SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/** Opens the name dialog, types a name and presses one of its buttons. */
	static void enterName(Name_Set screen, String name, int button) {
		// The button opens an AlertDialog, fetched as the latest one shown.
		screen.findViewById(R.id.namebutton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.editTextDialogUserInputlover)).setText(name);
		dialog.getButton(button).performClick();
		// Idles the main looper so anything the button posted has run before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void toggleNameColourAndFontAreStored() {
		Name_Set screen = Robolectric.buildActivity(Name_Set.class).setup().get();
		TextView name = screen.findViewById(R.id.nametextview1lover);
		// From empty preferences the first tap stores true and the second stores false.
		screen.findViewById(R.id.checknamelover).performClick();
		assertTrue(share.getBoolean("nameboolean", false));
		assertEquals(View.VISIBLE, name.getVisibility());
		screen.findViewById(R.id.checknamelover).performClick();
		assertFalse(share.getBoolean("nameboolean", true));
		assertEquals(View.INVISIBLE, name.getVisibility());

		enterName(screen, "Ann", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Ann", share.getString("displayname", ""));
		assertEquals("Ann", name.getText().toString());
		// Cancelling with "Bob" typed must leave the saved "Ann".
		enterName(screen, "Bob", DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Ann", share.getString("displayname", ""));

		screen.findViewById(R.id.colorbutton).performClick();
		// Accepting without choosing anything stores blue, the colour the dialog starts on.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.BLUE, share.getInt("color", 0));
		assertEquals(Color.BLUE, name.getCurrentTextColor());

		screen.findViewById(R.id.stylebutton).performClick();
		Dialog fonts = ShadowDialog.getLatestDialog();
		// The font13 button maps to "Thunder Lord.ttf".
		fonts.findViewById(R.id.font13).performClick();
		assertEquals("Thunder Lord.ttf", share.getString("Set_Font", ""));
		assertTrue(shadowOf(name.getTypeface()).getFontDescription().getFamilyName().endsWith("Thunder Lord.ttf"));
		assertFalse(fonts.isShowing());
	}
}
