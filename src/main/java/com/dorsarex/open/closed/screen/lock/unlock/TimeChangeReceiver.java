package com.dorsarex.open.closed.screen.lock.unlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

/**
 * Rewrites the time and date on each TIME_TICK. It holds the views it updates, so it must be
 * registered at runtime with this constructor.
 */
public class TimeChangeReceiver extends BroadcastReceiver {

	private TextView tvTime, tvDate;

	public TimeChangeReceiver(TextView tvTime, TextView tvDate) {
		this.tvTime = tvTime;
		this.tvDate = tvDate;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
			new TimeAndDateSetter(tvTime, tvDate).setTimeAndDate();
		}
	}
}
