/*
 * Shows the battery level as a percentage in a text view and picks one of ten battery backgrounds
 * for a layout; both views are passed in by whoever registers the receiver.
 */
package com.dorsarex.open.closed.screen.lock.unlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PowerChangeReceiver extends BroadcastReceiver {

	private TextView tvPower;
	private RelativeLayout batteryImg;

	private int[] imageArray = { R.drawable.bet_1, R.drawable.bet_2,
			R.drawable.bet_3, R.drawable.bet_4, R.drawable.bet_5,
			R.drawable.bet_6, R.drawable.bet_7, R.drawable.bet_8,
			R.drawable.bet_9, R.drawable.bet_10 };

	public PowerChangeReceiver(TextView tvPower, RelativeLayout batteryImg) {
		this.tvPower = tvPower;
		this.batteryImg = batteryImg;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
			int iLevel = intent.getIntExtra("level", 0);
			tvPower.setText(String.valueOf(iLevel) + "%");

			// Levels 0 to 19 give index 0; from 10 up the index is level/10 - 1, so 57 gives 4
			// (bet_5) and 100 gives 9 (bet_10).
			int imageIndex = iLevel / 10;
			if (iLevel >= 10) {
				imageIndex = iLevel / 10 - 1;
			}
			batteryImg.setBackgroundResource(imageArray[imageIndex]);
		}
	}
}
