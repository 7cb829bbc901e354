/*
 * Runs the lock screen: four seek bars form a numeric code, and the chosen door and handle images
 * come from indexes saved by the picker screens. A tap on imageView1 drives a small state machine.
 * The "whichactivity" extra picks the flow: "1st" takes a code and then asks for it again; "2nd"
 * first checks the stored code, then takes and confirms a new one. onProgressChanged plays a click
 * and mirrors every bar into valueofseekBar, and a confirmed code is written from that array to
 * the "AUTHENTICATION_FILE_NAME" preferences before SettingActivity opens. The screen closes
 * itself when a call goes off hook or when it is started with "kill" set to 1.
 */
package com.dorsarex.open.closed.screen.lock.unlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class MainActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
	SeekBar firstSeekBar, secondSeekBar, thirldSeekBar, fourSeekBar;
	int value = 0;
	MediaPlayer mediaPlayer;
	String whichActivity;
	SharedPreferences preferences, prefs;
	boolean oldPasscodeMatched;
	boolean passcodeCaptured;
	boolean captureNewPasscode;
	Bundle extras;
	/**
	 * Mirror of the live bar positions, kept up to date by onProgressChanged; this is what gets
	 * saved when a code is confirmed.
	 */
	int valueofseekBar[] = new int[4];
	/**
	 * The code under test: the first entry in the set-up flows, or the stored code in the "2nd"
	 * check.
	 */
	int matchvalueofseekBar[] = new int[4];
	Random random;
	TextView imageView1;
	ImageView door, handle;
	int[] doors = { R.drawable.door_01, R.drawable.door_02,
			R.drawable.door_03, R.drawable.door_04, R.drawable.door_05,
			R.drawable.door_06, R.drawable.door_07, R.drawable.door_08,
			R.drawable.door_09, };

	int[] handles = { R.drawable.handle_01, R.drawable.handle_02,
			R.drawable.handle_03, R.drawable.handle_04, R.drawable.handle_05,
			R.drawable.handle_06, R.drawable.handle_07, R.drawable.handle_08,
			R.drawable.handle_09, R.drawable.handle_10, R.drawable.handle_11,
			R.drawable.handle_12, };

	int pos = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_main);
		prefs = getSharedPreferences(Contants.SHARE_PREFERENCE,
				android.content.Context.MODE_PRIVATE);

		door = (ImageView) findViewById(R.id.door);
		handle = (ImageView) findViewById(R.id.handle);

		// The handle falls back to the door index until one is picked.
		int pos = prefs.getInt(Contants.PREF_IMAGE_PATH, 0);
		// With door index 4 saved and no handle saved, the screen shows door_05 with handle_05;
		// once a handle index such as 10 is saved, the handle becomes handle_11.
		door.setImageResource(doors[pos]);
		handle.setImageResource(handles[prefs.getInt(Contants.PREF_HANDLE_PATH, pos)]);

		/**
		 * Variable initialization
		 */
		passcodeCaptured = false;
		captureNewPasscode = false;
		// Holds the code under the keys firstSeekBar to fourSeekBar, in a file separate from the
		// one holding the image indexes.
		preferences = getSharedPreferences("AUTHENTICATION_FILE_NAME",
				MODE_PRIVATE);
		// Final so the click listener below can write the code through it.
		final SharedPreferences.Editor editor = preferences.edit();

		firstSeekBar = (SeekBar) findViewById(R.id.firstSeekBar);
		secondSeekBar = (SeekBar) findViewById(R.id.secondSeekBar);
		thirldSeekBar = (SeekBar) findViewById(R.id.thirldSeekBar);
		fourSeekBar = (SeekBar) findViewById(R.id.fourSeekBar);
		// Played from onProgressChanged on each bar move; the call-state listener registered next
		// ends this screen when a call goes off hook.
		mediaPlayer = MediaPlayer.create(this, R.raw.click);
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(
				new StateListener(), PhoneStateListener.LISTEN_CALL_STATE);
		extras = getIntent().getExtras();
		// whichActivity is set only here. A tap does nothing unless it is "1st" or "2nd".
		if (extras != null) {
			whichActivity = extras.getString("whichactivity");
			// A "2nd" launch therefore starts by checking the stored code before any new one is
			// taken.
			oldPasscodeMatched = false;
		}
		// initial seek bar positions
		valueofseekBar[0] = firstSeekBar.getProgress();
		valueofseekBar[1] = secondSeekBar.getProgress();
		valueofseekBar[2] = thirldSeekBar.getProgress();
		valueofseekBar[3] = fourSeekBar.getProgress();
		// this class implements OnSeekBarChangeListener
		firstSeekBar.setOnSeekBarChangeListener(this);
		secondSeekBar.setOnSeekBarChangeListener(this);
		thirldSeekBar.setOnSeekBarChangeListener(this);
		fourSeekBar.setOnSeekBarChangeListener(this);

		imageView1 = (TextView) findViewById(R.id.imageView1);

		// finish() only asks for the activity to end, so the rest of onCreate still runs and the
		// click listener is still attached.
		if (getIntent() != null && getIntent().hasExtra("kill")) {
			if (getIntent().getExtras().getInt("kill") == 1) {
				finish();
			}
		}

		// Get Password and check password with old password
		imageView1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Two taps: the first copies the bars into matchvalueofseekBar and zeroes them,
				// and the second compares. For example, enter 3-7-1-5, tap, enter 3-7-1-5 again
				// and tap, and the code is saved. Enter 3-7-1-6 the second time instead, and the
				// state falls back to capture, so the next tap starts over.
				if (whichActivity.equals("1st")) {
					if (!passcodeCaptured) {
						// get Current password and assign seekBar value in
						// array.
						matchvalueofseekBar[0] = firstSeekBar.getProgress();
						matchvalueofseekBar[1] = secondSeekBar.getProgress();
						matchvalueofseekBar[2] = thirldSeekBar.getProgress();
						matchvalueofseekBar[3] = fourSeekBar.getProgress();

						firstSeekBar.setProgress(0);
						secondSeekBar.setProgress(0);
						thirldSeekBar.setProgress(0);
						fourSeekBar.setProgress(0);

						passcodeCaptured = true;
					} else if (passcodeCaptured) {
						if (firstSeekBar.getProgress() == matchvalueofseekBar[0]
								&& secondSeekBar.getProgress() == matchvalueofseekBar[1]
								&& thirldSeekBar.getProgress() == matchvalueofseekBar[2]
								&& fourSeekBar.getProgress() == matchvalueofseekBar[3]) {
							Toast.makeText(getApplicationContext(),
									"Password Match", Toast.LENGTH_SHORT)
									.show();

							// valueofseekBar equals the live positions here, which have just
							// matched matchvalueofseekBar, so the entered code is what gets
							// stored.
							editor.putInt("firstSeekBar", valueofseekBar[0]);
							editor.putInt("secondSeekBar", valueofseekBar[1]);
							editor.putInt("thirldSeekBar", valueofseekBar[2]);
							editor.putInt("fourSeekBar", valueofseekBar[3]);
							editor.commit();
							finish();
							startActivity(new Intent(getApplicationContext(),
									SettingActivity.class));

						} else {
							passcodeCaptured = false;
							Toast.makeText(getApplicationContext(),
									"Password Not Match", Toast.LENGTH_SHORT)
									.show();
							firstSeekBar.setProgress(0);
							secondSeekBar.setProgress(0);
							thirldSeekBar.setProgress(0);
							fourSeekBar.setProgress(0);

						}
					}

				} else if (whichActivity.equals("2nd")) {
					if (!oldPasscodeMatched) {
						// When a key is absent the default is the current array value, which is 0
						// in this flow, so with no stored code the check passes when all bars are
						// at 0.
						matchvalueofseekBar[0] = preferences.getInt(
								"firstSeekBar", matchvalueofseekBar[0]);
						matchvalueofseekBar[1] = preferences.getInt(
								"secondSeekBar", matchvalueofseekBar[1]);
						matchvalueofseekBar[2] = preferences.getInt(
								"thirldSeekBar", matchvalueofseekBar[2]);
						matchvalueofseekBar[3] = preferences.getInt(
								"fourSeekBar", matchvalueofseekBar[3]);

						if (firstSeekBar.getProgress() == matchvalueofseekBar[0]
								&& secondSeekBar.getProgress() == matchvalueofseekBar[1]
								&& thirldSeekBar.getProgress() == matchvalueofseekBar[2]
								&& fourSeekBar.getProgress() == matchvalueofseekBar[3]) {
							Toast.makeText(getApplicationContext(),
									"Match old password", Toast.LENGTH_SHORT)
									.show();
							Toast.makeText(getApplicationContext(),
									"Set New Password", Toast.LENGTH_SHORT)
									.show();
							firstSeekBar.setProgress(0);
							secondSeekBar.setProgress(0);
							thirldSeekBar.setProgress(0);
							fourSeekBar.setProgress(0);
							// oldPasscodeMatched moves to the new-passcode steps.
							// captureNewPasscode makes the next tap capture rather than compare.
							oldPasscodeMatched = true;
							captureNewPasscode = true;
						} else {
							// A wrong old code leaves the bars as set and the state unchanged, so
							// the user can adjust them and tap again.
							Toast.makeText(getApplicationContext(),
									"Old Password Not Match", Toast.LENGTH_SHORT)
									.show();
						}

					} else if (oldPasscodeMatched) {

						if (oldPasscodeMatched) {
							// The first tap after the old code passes captures the new code and
							// zeroes the bars; the next tap compares against it.
							if (captureNewPasscode) {

								matchvalueofseekBar[0] = firstSeekBar
										.getProgress();
								matchvalueofseekBar[1] = secondSeekBar
										.getProgress();
								matchvalueofseekBar[2] = thirldSeekBar
										.getProgress();
								matchvalueofseekBar[3] = fourSeekBar
										.getProgress();

								firstSeekBar.setProgress(0);
								secondSeekBar.setProgress(0);
								thirldSeekBar.setProgress(0);
								fourSeekBar.setProgress(0);

								captureNewPasscode = false;

							} else if (firstSeekBar.getProgress() == matchvalueofseekBar[0]
									&& secondSeekBar.getProgress() == matchvalueofseekBar[1]
									&& thirldSeekBar.getProgress() == matchvalueofseekBar[2]
									&& fourSeekBar.getProgress() == matchvalueofseekBar[3]) {
								Toast.makeText(getApplicationContext(),
										"Password Match", Toast.LENGTH_SHORT)
										.show();
								// As in the "1st" flow, the mirrored live positions equal the
								// confirmed new code when they are saved.
								editor.putInt("firstSeekBar", valueofseekBar[0]);
								editor.putInt("secondSeekBar",
										valueofseekBar[1]);
								editor.putInt("thirldSeekBar",
										valueofseekBar[2]);
								editor.putInt("fourSeekBar", valueofseekBar[3]);
								editor.commit();
								finish();
								startActivity(new Intent(
										getApplicationContext(),
										SettingActivity.class));

							} else {
								passcodeCaptured = false;
								Toast.makeText(getApplicationContext(),
										"Password Not Match",
										Toast.LENGTH_SHORT).show();
								firstSeekBar.setProgress(0);
								secondSeekBar.setProgress(0);
								thirldSeekBar.setProgress(0);
								fourSeekBar.setProgress(0);
								// A mismatch returns to capturing a new code; oldPasscodeMatched
								// stays true, so the old code is not asked for again.
								captureNewPasscode = true;
							}
						}
					}
				}

			}
		});

	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// This also fires for programmatic moves, so each reset to 0 also clicks and updates the
		// mirror when that bar was not already at 0.
		mediaPlayer.start();
		switch (seekBar.getId()) {
		case R.id.firstSeekBar:
			valueofseekBar[0] = progress;
			break;
		case R.id.secondSeekBar:
			valueofseekBar[1] = progress;
			break;
		case R.id.thirldSeekBar:
			valueofseekBar[2] = progress;
			break;
		case R.id.fourSeekBar:
			valueofseekBar[3] = progress;
			break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the player created in onCreate once the screen is gone.
		mediaPlayer.release();
	}

	// Listens for the changes of call state
	class StateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);

			// Only CALL_STATE_OFFHOOK acts, closing the lock screen; the ringing and idle states
			// are ignored.
			switch (state) {
			case TelephonyManager.CALL_STATE_OFFHOOK:
				System.out.println("call Activity off hook");
				finish();
				break;
			}
		}

	}
}
