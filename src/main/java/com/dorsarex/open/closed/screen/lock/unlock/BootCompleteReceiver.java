package com.dorsarex.open.closed.screen.lock.unlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Runs at boot and starts StartActivity unless "checkboxPref" in "AUTHENTICATION_FILE_NAME" is
 * false.
 */
public class BootCompleteReceiver extends BroadcastReceiver {
	@Override 
	public void onReceive(Context context, Intent intent) {
		SharedPreferences share = context.getSharedPreferences("AUTHENTICATION_FILE_NAME", 0);
		// The default is true, so a missing preference counts as enabled.
		if (share.getBoolean("checkboxPref", true)) {
			Intent i = new Intent(context, StartActivity.class); 
			context.startService(i); 
		}
	}
}
