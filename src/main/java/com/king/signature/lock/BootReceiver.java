/*
 * Reacts to screen-off, screen-on and boot-completed broadcasts so that the app's
 * Lock_Final_Screen is shown in place of the system keyguard. On screen off and after boot, it
 * disables the keyguard and starts Lock_Final_Screen in a new task. On screen on, it takes a short
 * partial wake lock and records the state. The static wasScreenOn flag holds the last screen event
 * seen.
 */
package com.king.signature.lock;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public class BootReceiver extends BroadcastReceiver {

	public static boolean wasScreenOn = true;
	PowerManager.WakeLock wakeLock;

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {

			wasScreenOn = false;

			KeyguardManager keyguardManager = (KeyguardManager) context
					.getSystemService(Context.KEYGUARD_SERVICE);
			KeyguardManager.KeyguardLock keyguardLock = keyguardManager
					.newKeyguardLock("IN");
			// Uses the older KeyguardLock API with the tag "IN" to turn off the system keyguard.
			keyguardLock.disableKeyguard();

			Intent i = new Intent(context, Lock_Final_Screen.class);
			// NEW_TASK is required to start an activity from a receiver's non-activity context.
			// CLEAR_TOP removes activities stacked above an existing Lock_Final_Screen.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);

		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {

			PowerManager pm = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TAG");
			// Keeps the CPU awake for at most 1000 ms. The timeout releases the lock
			// automatically.
			wl.acquire(1000);

			if (wl != null && wl.isHeld() == false) {
				wl.acquire(1000);
				wl.release();
			}

			wasScreenOn = true;

			Intent i = new Intent(context, Lock_Final_Screen.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else if (intent.getAction()
				.equals(Intent.ACTION_BOOT_COMPLETED)) {
			KeyguardManager keyguardManager = (KeyguardManager) context
					.getSystemService(Context.KEYGUARD_SERVICE);
			KeyguardManager.KeyguardLock keyguardLock = keyguardManager
					.newKeyguardLock("IN");
			keyguardLock.disableKeyguard();

			Intent i = new Intent(context, Lock_Final_Screen.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	}
}
