/*
 * Reacts to screen and boot broadcasts. Screen off clears wasScreenOn and launches StartActivity,
 * screen on sets the flag, and boot completion launches StartActivity as well.
 */
package com.dorsarex.open.closed.screen.lock.unlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenStateReceiver extends BroadcastReceiver {

	/**
	 * Static, so any code in the same process can read the last screen state this receiver saw.
	 */
	public static boolean wasScreenOn = true;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			wasScreenOn = false;
			// A receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to
			// start one from it.
			context.startActivity(new Intent(context, StartActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			wasScreenOn = true;
			new Intent(context, StartActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			context.startActivity(new Intent(context, StartActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
