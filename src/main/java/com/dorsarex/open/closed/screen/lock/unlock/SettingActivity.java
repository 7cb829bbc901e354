/*
 * Lets the user turn the lock screen on or off, and choose the door, the handle and the password,
 * with the on/off state kept as "checkboxPref" in the "SettingPreference" store. Turning the
 * checkbox stores the new state and then starts or stops LockScreenService to match. The first
 * toggle is handled differently: it opens MainActivity with the extra "1st" and sets "firstvalue",
 * so later toggles go straight to the service. The reset-password text opens MainActivity with
 * "2nd", and the door and handle entries open their chooser screens. A splash ad and a banner ad
 * are set up on creation.
 */
package com.dorsarex.open.closed.screen.lock.unlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

public class SettingActivity extends Activity implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	SharedPreferences prefs;
	CheckBox openscreenlock;
	TextView resetPassword;
	int againCheck = 0;
	Boolean mLockEnabled;
	TextView changeDoor, changeHandle;
	/**
	 * Created with this activity as context; it gets the back and pause events forwarded in
	 * onBackPressed and onPause.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppAd.init(SettingActivity.this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		StartAppAd.showSplash(SettingActivity.this, savedInstanceState);
		setContentView(R.layout.activity_setting);
		 LinearLayout mainAdLayout = (LinearLayout)findViewById(R.id.adlayout); 
	        AdView mAdView = new AdView(this);
	        mAdView.setAdSize(AdSize.BANNER);
	        mAdView.setAdUnitId("YOUR_AD_UNIT_ID");
	        mainAdLayout.addView(mAdView);
	        AdRequest request = new AdRequest.Builder().build();
	        mAdView.loadAd(request);
		
		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		openscreenlock = (CheckBox) findViewById(R.id.checkBox1);
		resetPassword = (TextView) findViewById(R.id.resetpassword);
		
		 changeDoor = (TextView) findViewById(R.id.setDoor);		 
		    // Each click opens a new ChangeDoorActivity; nothing here waits for a result, since
		    // the choice is handled by that screen.
		    changeDoor.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				   Intent i = new Intent(SettingActivity.this, ChangeDoorActivity.class);
				   startActivity(i);
				}
			});
		 
		 changeHandle = (TextView) findViewById(R.id.setHandle);
		 changeHandle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			   Intent i = new Intent(SettingActivity.this, ChangeHandleActivity.class);
			   startActivity(i);
			}
		});
		 
		


		// Only resetPassword uses this activity's onClick, so that method needs no check on the
		// view id.
		resetPassword.setOnClickListener(this);
		openscreenlock.setOnCheckedChangeListener(this);
		// The listener was attached one line earlier, so the setChecked calls below fire
		// onCheckedChanged whenever the stored value differs from the box's current state. That
		// call saves the flag again and, after the first run, starts or stops the service.
		mLockEnabled = prefs.getBoolean("checkboxPref", false);
		
		openscreenlock.setChecked(mLockEnabled);

		if (!prefs.getBoolean("checkboxPref", false)) {

			openscreenlock.setChecked(false);

		} else {

			openscreenlock.setChecked(true);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only checkBox1 is registered with this listener, so other ids fall through with no
		// action.
		switch (buttonView.getId()) {
		case R.id.checkBox1:

			/* Start checking check box first time */
			if (prefs.getBoolean("firstvalue", false)) {
				// After the first toggle has set firstvalue, the new state is committed before
				// turnOnOffLockScreen runs, because that method reads the flag back from prefs
				// rather than taking isChecked.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("checkboxPref", isChecked);
				editor.commit();
				turnOnOffLockScreen();

			}

			else {

				// On the very first toggle the state is saved, but the service is neither started
				// nor stopped. MainActivity is opened with "1st" instead, and firstvalue is then
				// set to true so the next toggle takes the branch above.
				Intent i = new Intent(getApplicationContext(),
						MainActivity.class);
				i.putExtra("whichactivity", "1st");
				startActivity(i);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("checkboxPref", isChecked);
				editor.commit();

				SharedPreferences.Editor firstValueEditor = prefs.edit();
				firstValueEditor.putBoolean("firstvalue", true);
				firstValueEditor.commit();
			}

			/* End checking check box first time */
			break;

		}
	}

	/**
	 * Reads checkboxPref (false when it is absent) and starts LockScreenService when it is true,
	 * or stops it otherwise.
	 */
	public void turnOnOffLockScreen() {

		if (prefs.getBoolean("checkboxPref", false)) {
			startService(new Intent(SettingActivity.this,
					LockScreenService.class));
		} else {
			stopService(new Intent(SettingActivity.this,
					LockScreenService.class));

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		 startAppAd.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Opens MainActivity with "2nd", which sets it apart from the "1st" launch made by the
		// first checkbox toggle.
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		i.putExtra("whichactivity", "2nd");
		startActivity(i);

	}

	// Check online or not
	public boolean isOnline() {
		// Returns true only when an active network exists and is connected or connecting. With no
		// network, getActiveNetworkInfo gives null and the result is false.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

}
