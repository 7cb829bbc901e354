package com.dorsarex.open.closed.screen.lock.unlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Runs at boot and starts StartActivity unless "checkboxPref" in "SettingPreference", where
 * SettingActivity saves it, is false.
 */
public class BootCompleteReceiver extends BroadcastReceiver {
	@Override 
	public void onReceive(Context context, Intent intent) {
		SharedPreferences share = context.getSharedPreferences("SettingPreference",
				Context.MODE_PRIVATE);
		// The default is true, so a missing preference counts as enabled.
		if (share.getBoolean("checkboxPref", true)) {
			// NEW_TASK is needed because a receiver's context is not an Activity.
			Intent i = new Intent(context, StartActivity.class); 
			context.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); 
		}
	}
}
