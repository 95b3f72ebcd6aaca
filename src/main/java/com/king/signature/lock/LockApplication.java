package com.king.signature.lock;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers BootReceiver for screen off and on each time the app's process starts, after a launch
 * or a boot alike: Android delivers these two broadcasts only to receivers registered at run time.
 */
public class LockApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(new BootReceiver(), filter);
	}
}
