/*
 * Drives the grid of Background_Choose and checks what it writes to the default preferences. Tiles
 * 1 to 11 store a built-in wallpaper name under "img", set "getwall" and close the screen. Tile 0
 * opens a chooser around a pick intent, and its result must store a file path under
 * "backstorepath" with "getwall" false. The path comes from the crop file named in the pick intent
 * when the result has no data, or from the Gallery provider's DATA column for a content Uri.
 */
package com.king.signature.lock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class Background_ChooseTest {

	/**
	 * The same preferences the screen writes, read back after each click.
	 */
	SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/** Stands in for the gallery app: answers the DATA column with the file it holds. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider instance itself; it must be set before
		 * the result that queries it.
		 */
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// One DATA column and one row holding path, whatever the projection, selection or
			// order asked for.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/**
	 * Builds the tile's view from the adapter and passes it to performItemClick, so the click
	 * listener gets position and id both equal to tile without waiting for a layout pass.
	 */
	static void clickTile(Activity screen, int tile) {
		GridView grid = screen.findViewById(R.id.gridviewone);
		grid.performItemClick(grid.getAdapter().getView(tile, null, grid), tile, tile);
	}

	/**
	 * A 4 by 6 PNG; Lock_Final_ScreenTest checks the width 4 to tell this file from a built-in
	 * wallpaper.
	 */
	static void writeImage(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void builtInTilesStoreTheirNameAndLeave() {
		// names[tile - 1] is the name expected for tile; tile 0 is the gallery tile and is left
		// out.
		String[] names = { "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "eleven" };
		GridView grid = Robolectric.buildActivity(Background_Choose.class).setup().get().findViewById(R.id.gridviewone);
		assertTrue(grid.getHeight() > 0);
		assertTrue(grid.getChildCount() > 0);
		for (int tile = 1; tile <= names.length; tile++) {
			// A fresh screen for each tile, since every click finishes the screen it was made on.
			Background_Choose screen = Robolectric.buildActivity(Background_Choose.class).setup().get();
			clickTile(screen, tile);
			assertEquals(names[tile - 1], share.getString("img", ""));
			assertTrue(share.getBoolean("getwall", false));
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void galleryPhotoIsStoredByItsPathOrByTheCropFile() throws Exception {
		Background_Choose screen = Robolectric.buildActivity(Background_Choose.class).setup().get();
		// A screen recreated while the picker was open has no crop file to fall back to.
		screen.onActivityResult(screen.getpic, Activity.RESULT_OK, null);
		assertEquals("", share.getString("backstorepath", ""));
		clickTile(screen, 0);
		// The chooser was started for a result; the pick intent it wraps sits under EXTRA_INTENT.
		Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// A picker that only writes the crop file returns no data.
		File crop = new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		writeImage(crop);
		// Passing the recorded chooser intent routes the result back under the request code the
		// screen used.
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, null);
		assertEquals(crop.getAbsolutePath(), share.getString("backstorepath", ""));
		// The default here is true, so the assertion passes only if false was written.
		assertFalse(share.getBoolean("getwall", true));

		// Registers the provider under the authority the content Uri below names, so the screen's
		// query reaches it.
		Robolectric.buildContentProvider(Gallery.class).create("gallery.test");
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		writeImage(photo);
		byte[] original = Files.readAllBytes(photo.toPath());
		Gallery.path = photo.getAbsolutePath();
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://gallery.test/images/1")));
		// Only requires the stored path to decode as an image, while the next line requires the
		// gallery file to be left byte for byte as it was.
		assertNotNull(BitmapFactory.decodeFile(share.getString("backstorepath", "")));
		assertArrayEquals(original, Files.readAllBytes(photo.toPath()));
	}
}
