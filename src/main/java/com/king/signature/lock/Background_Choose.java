/*
 * Lets the user choose a lock screen background from a grid whose first cell opens an image picker
 * and whose other cells select bundled pictures. A bundled choice stores a name under "img" with
 * "getwall" true. A gallery choice goes through onActivityResult to imageFromGallery, which stores
 * a file path under "backstorepath" with "getwall" false. Each choice, the back button and
 * backbackb lead to backtomain, which shows a preloaded interstitial ad when it is ready and
 * otherwise finishes. Closing the ad also finishes.
 */
package com.king.signature.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Background_Choose extends Activity {

	/**
	 * Name of the last bundled picture chosen. It is static, so it outlives this activity
	 * instance.
	 */
	public static String img;
	ActionBar actionBar;
	GridView grid = null;
	ImageAdapter adapter = null;
	GridView listViewRingtone;
	GridView gridview;
	boolean check_gal_def;
	SharedPreferences.Editor editor;
	public static boolean c = true;
	int pic;
	static int position;
	/**
	 * Request code passed to startActivityForResult and matched again in onActivityResult.
	 */
	int getpic = 2;
	Button button1;
	private InterstitialAd interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_background__choose);
		AdView adView = this.findViewById(R.id.main_adView_bottom);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(Background_Choose.this);
		interstitialAd
				.setAdUnitId(getString(R.string.Admob_interstitial));

		AdListener adListener = new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdClosed() {
				// Finishing here means that when the ad is shown, leaving the screen waits until
				// the user closes it.
				finish();
			}
		};
		interstitialAd.setAdListener(adListener);
		// Loading starts at creation so the ad has time to be ready by the time the user picks or
		// goes back.
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// share must be set here, because the click handler and imageFromGallery both write
		// through it.
		share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		adapter = new ImageAdapter(this, "grid");

		gridview = findViewById(R.id.gridviewone);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {

				// pos is the index into ImageAdapter.images: 0 is the add-image tile and 1 to 11
				// are bundled backgrounds.
				pic = pos;

				if (pic == 0) {
					// The crop extras ask a crop-capable picker to write the cropped result to the
					// temporary file instead of returning data. Whether they are honoured is up to
					// the app that handles the pick.
					Intent intent = new Intent(Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					intent.putExtra("crop", "true");
					intent.putExtra("aspectX", 0);
					intent.putExtra("aspectY", 0);
					intent.putExtra("outputX", 400);
					intent.putExtra("outputY", 600);
					intent.putExtra("scale", true);
					intent.putExtra("return-data", false);
					// Each getTempUri call also sets filec, which the fallback in imageFromGallery
					// reads.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
					intent.putExtra("outputFormat",
							Bitmap.CompressFormat.JPEG.toString());
					intent.putExtra("noFaceDetection", false);

					startActivityForResult(
							Intent.createChooser(intent, "Choose Image"),
							getpic);
				} else if (pic == 1) {
					// Position n maps to the English word for n, for example pos 3 gives "three".
					// Position 11 reaches the final else branch and gives "eleven".
					img = "one";

					editor = share.edit();
					editor.putString("img", img);
					check_gal_def = true;
					editor.putBoolean("getwall", check_gal_def);
					editor.commit();
					backtomain();

				} else if (pic == 2) {
					img = "two";

					editor = share.edit();
					editor.putString("img", img);
					check_gal_def = true;
					editor.putBoolean("getwall", check_gal_def);
					editor.commit();
					backtomain();
				} else if (pic == 3) {
					img = "three";

					editor = share.edit();
					editor.putString("img", img);
					check_gal_def = true;
					editor.putBoolean("getwall", check_gal_def);
					editor.commit();
					backtomain();
				} else if (pic == 4) {
					img = "four";

					editor = share.edit();
					editor.putString("img", img);
					check_gal_def = true;
					editor.putBoolean("getwall", check_gal_def);
					editor.commit();
					backtomain();
				} else if (pic == 5) {
					img = "five";

					editor = share.edit();
					editor.putString("img", img);
					check_gal_def = true;
					editor.putBoolean("getwall", check_gal_def);
					editor.commit();
					backtomain();
				} else if (pic == 6) {
					img = "six";

					editor = share.edit();
					editor.putString("img", img);
					check_gal_def = true;
					editor.putBoolean("getwall", check_gal_def);
					editor.commit();
					backtomain();
				} else if (pic == 7) {
					img = "seven";

					editor = share.edit();
					editor.putString("img", img);
					check_gal_def = true;
					editor.putBoolean("getwall", check_gal_def);
					editor.commit();
					backtomain();
				} else if (pic == 8) {
					img = "eight";

					editor = share.edit();
					editor.putString("img", img);
					check_gal_def = true;
					editor.putBoolean("getwall", check_gal_def);
					editor.commit();
					backtomain();
				} else if (pic == 9) {
					img = "nine";

					editor = share.edit();
					editor.putString("img", img);
					check_gal_def = true;
					editor.putBoolean("getwall", check_gal_def);
					editor.commit();
					backtomain();
				} else if (pic == 10) {
					img = "ten";

					editor = share.edit();
					editor.putString("img", img);
					check_gal_def = true;
					editor.putBoolean("getwall", check_gal_def);
					editor.commit();
					backtomain();
				} else {
					img = "eleven";

					editor = share.edit();
					editor.putString("img", img);
					check_gal_def = true;
					editor.putBoolean("getwall", check_gal_def);
					editor.commit();
					backtomain();
				}

			}
		});
	}

	/**
	 * Returns a file URI for a new, uniquely named file in the hidden "/.Image" directory on
	 * external storage.
	 */
	public Uri getTempUri() {
		return Uri.fromFile(getTempFile());
	}

	File file;
	File filec;

	/**
	 * Creates the directory on first use and names the file "Photo" plus the current millisecond
	 * time. If any step throws, a toast is shown and the previous filec, possibly null, is
	 * returned.
	 */
	private File getTempFile() {
		try {
			String temp_FILE = "Photo" + System.currentTimeMillis() + ".jpg";

			String save_location = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/.Image";

			File f = new File(save_location);
			if (!f.exists()) {
				f.mkdirs();
			}
			filec = new File(save_location, temp_FILE);
		} catch (Exception e) {
			Toast.makeText(this, "file not found", Toast.LENGTH_LONG).show();
		}
		return filec;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Both branches make the same call, so a null data Intent still reaches imageFromGallery.
		// There data.getData() throws NullPointerException, and the catch falls back to filec.
		if (requestCode == getpic && resultCode == RESULT_OK && null != data) {

			imageFromGallery(resultCode, data);
		} else if (requestCode == getpic && resultCode == RESULT_OK) {
			imageFromGallery(resultCode, data);

		}

	}

	SharedPreferences share;

	/**
	 * Resolves the picked image to a file path through the MediaStore DATA column. It re-encodes
	 * the image as JPEG at quality 80 into this app's own copy and stores the copy's path with
	 * "getwall" false. Any failure of the lookup, such as a null Intent or cursor, lands in the
	 * second catch.
	 */
	private void imageFromGallery(int resultCode, Intent data) {
		try {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			String picturePath;
			try {
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				picturePath = cursor.getString(columnIndex);
			} finally {
				// Closes the cursor even when reading the column fails.
				cursor.close();
			}
			// false marks the stored background as a custom file rather than a bundled picture
			// name.
			check_gal_def = false;
			File imageFile = new File(picturePath);
			// When the resolved path does not exist, nothing is stored and the previous background
			// setting stays.
			if (imageFile.exists()) {
				String imgPath = imageFile.getAbsolutePath();
				Bitmap backimag = BitmapFactory.decodeFile(imgPath);
				// The re-encoded copy goes to a file of this app's own, so the user's photo is kept.
				imgPath = new File(getFilesDir(), "wallpaper.jpg").getAbsolutePath();
				FileOutputStream out;
				try {
					out = new FileOutputStream(imgPath);
					backimag.compress(Bitmap.CompressFormat.JPEG, 80, out);
					out.close();
				} catch (IOException e) {

					e.toString();
				}

				editor = share.edit();
				editor.putString("backstorepath", imgPath);
				editor.putBoolean("getwall", check_gal_def);
				editor.commit();
			}
		} catch (OutOfMemoryError e) {
			Toast.makeText(this, "Image Cann't load.Try Again!!",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {

			// fall back to the crop output file
			check_gal_def = false;
			// filec is the file named by the last getTempUri call in this activity instance. It is
			// null when this instance never opened the picker, as after a recreation.
			File imageFile = filec;

			// This branch rewrites the crop output file in place and stores that file's own path.
			if (imageFile != null && imageFile.exists()) {

				String imgPath = imageFile.getAbsolutePath();
				Bitmap backimag = BitmapFactory.decodeFile(imgPath);
				FileOutputStream out;
				try {

					// Opening the stream truncates the file. This happens only after decodeFile
					// has read it into memory, so the order of these steps matters.
					out = new FileOutputStream(imgPath);

					backimag.compress(Bitmap.CompressFormat.JPEG, 80, out);
					out.close();
				}

				catch (IOException e1) {

					e1.toString();
				}
				editor = share.edit();
				editor.putString("backstorepath", imgPath);
				editor.putBoolean("getwall", check_gal_def);
				editor.commit();

			}

		}

	}

	/**
	 * The order of images fixes the meaning of each grid position in the click handler.
	 */
	public class ImageAdapter extends BaseAdapter {

		/**
		 * Twelve entries: index 0 is the add-image tile and indexes 1 to 11 are the bundled
		 * backgrounds.
		 */
		int[] images = { R.drawable.add_imgwidget, R.drawable.bg1widget, R.drawable.bg2widget, R.drawable.bg3widget, R.drawable.bg4widget,
				R.drawable.bg5widget, R.drawable.bg6widget, R.drawable.bg7widget, R.drawable.bg8widget, R.drawable.bg9widget,
				R.drawable.bg10widget,R.drawable.backgroundwidget };

		private LayoutInflater inflater;
		private Activity activity;
		// String mode is used to check whether it is grid or gallery
		private String mode = "";

		/**
		 * mode picks the row layout: "grid" uses eachimg and "gallery" uses eachimage. The match
		 * ignores case.
		 */
		public ImageAdapter(Activity act, String mode) {
			inflater = (LayoutInflater) act
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.activity = act;
			this.mode = mode;
		}

		public int getCount() {
			return images.length;
		}

		@SuppressLint("UseValueOf")
		public Object getItem(int position) {
			return new Integer(images[position]);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A recycled convertView is reused and only its image is reset. For a mode that is neither
		 * "grid" nor "gallery", convertView is returned unchanged.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			View vi = convertView;
			if (this.mode.equalsIgnoreCase("grid")) {
				if (convertView == null) {
					vi = inflater.inflate(R.layout.eachimg, null);
				}

				ImageView iView = vi.findViewById(R.id.imageView);
				iView.setImageResource(images[position]);

			} else if (this.mode.equalsIgnoreCase("gallery")) {
				if (convertView == null) {
					vi = inflater.inflate(R.layout.eachimage, null);
				}
				ImageView iView = vi.findViewById(R.id.imageView);
				iView.setImageResource(images[position]);

			}

			return vi;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu;
		getMenuInflater().inflate(R.menu.background__choose, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Takes a View so it can serve as a click handler, and routes to the same exit as the back
	 * button.
	 */
	public void backbackb(View v) {
		backtomain();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Routing back through backtomain gives the interstitial a chance to show before the
		// screen closes.
		backtomain();
	}

	/**
	 * If the ad is still loading or failed to load, the activity finishes at once. Otherwise
	 * finishing waits for onAdClosed.
	 */
	protected void backtomain() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			finish();
		}
	}
}
