/*
 * Shows a full-screen lock screen whose layout is drawn into a system alert window added through
 * WindowManager, with flags that show it over the keyguard and dismiss it. The user unlocks by
 * moving four seek bars to the values stored in "AUTHENTICATION_FILE_NAME" and tapping the handle.
 * A match plays the door sound, runs the zoom animation and finishes the activity. Door and handle
 * images come from saved indices into two drawable arrays, and the time, date and battery views
 * are refreshed by receivers registered in onCreate. onDestroy undoes the registrations, the
 * overlay and the media players. Back, menu and search are blocked, and onResume starts
 * LockScreenService.
 */
package com.dorsarex.open.closed.screen.lock.unlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class StartActivity extends Activity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {
	RotateAnimation rotate;
	SeekBar firstSeekBar, secondSeekBar, thirldSeekBar, fourSeekBar;
	/**
	 * Current progress of the four bars, with index 0 to 3 in bar order; onProgressChanged keeps
	 * it up to date and onClick compares it with matchvalueofseekBar, which is reloaded from
	 * preferences on each tap.
	 */
	int valueofseekBar[] = new int[4];
	int matchvalueofseekBar[] = new int[4];
	MediaPlayer mediaPlayer;
	ImageView door, handle;
	MediaPlayer media2;
	SharedPreferences preferences;
	SharedPreferences prefs;
	private TextView tvTime;
	private TextView tvPower;
	private TextView tvDate;
	private PowerChangeReceiver powerChangeReceiver;
	private RelativeLayout batteryImg;
	public WindowManager winMan;
	public RelativeLayout wrapperView;
	private boolean isTimeReceiverRegistered;
	private boolean isPowerReceiverRegistered;
	private TimeChangeReceiver timeChangeReceiver;

	/**
	 * Nine door drawables, indexed by the saved PREF_IMAGE_PATH, so valid indices are 0 to 8.
	 */
	int doors[] = { R.drawable.door_01, R.drawable.door_02, R.drawable.door_03,
			R.drawable.door_04, R.drawable.door_05, R.drawable.door_06,
			R.drawable.door_07, R.drawable.door_08, R.drawable.door_09 };
	/**
	 * Twelve handle drawables (indices 0 to 11). Any door index from 0 to 8 is also a valid handle
	 * index, so the door fallback used for the handle stays in range.
	 */
	int handles[] = { R.drawable.handle_01, R.drawable.handle_02,
			R.drawable.handle_03, R.drawable.handle_04, R.drawable.handle_05,
			R.drawable.handle_06, R.drawable.handle_07, R.drawable.handle_08,
			R.drawable.handle_09, R.drawable.handle_10, R.drawable.handle_11,
			R.drawable.handle_12 };
	private RelativeLayout layout;
	private Bitmap clockBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);      
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		
		 // TYPE_SYSTEM_ALERT makes this an overlay window drawn above other apps, and the two lock
		 // flags let it appear over the keyguard and dismiss it.
		 WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(
		          WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
		          WindowManager.LayoutParams.FLAG_FULLSCREEN
		           | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
		           | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
		          PixelFormat.TRANSLUCENT);
		 
		// The window manager comes from the application context, so the overlay is not tied to
		// this activity's own window; onDestroy has to remove it explicitly.
		winMan = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);  
		   /* Inflate the layout and add to the window manager */ 
		   wrapperView = new RelativeLayout(getBaseContext());
		   this.getWindow().setAttributes(localLayoutParams);
		   // The layout is inflated into wrapperView rather than set as the content view, so every
		   // findViewById below goes through wrapperView.
		   View.inflate(this, R.layout.activity_start, wrapperView);
		 
		   winMan.addView(wrapperView, localLayoutParams);
		
		prefs = getSharedPreferences(Contants.SHARE_PREFERENCE,
				MODE_PRIVATE);
		
		door = (ImageView) wrapperView.findViewById(R.id.doorView);
		handle = (ImageView) wrapperView.findViewById(R.id.handle_start);
		// The handle falls back to the door index until one is picked.
		int doorpos = prefs.getInt(Contants.PREF_IMAGE_PATH, 0);
		 
		door.setImageResource(doors[doorpos]);
		handle.setImageResource(handles[prefs.getInt(Contants.PREF_HANDLE_PATH, doorpos)]);

		 LinearLayout mainAdLayout = (LinearLayout)wrapperView.findViewById(R.id.adlayout);
	        AdView mAdView = new AdView(this);
	        mAdView.setAdSize(AdSize.BANNER);
	        mAdView.setAdUnitId("YOUR_AD_UNIT_ID");
	        mainAdLayout.addView(mAdView);
	        AdRequest request = new AdRequest.Builder().build();
	        mAdView.loadAd(request);

		
		// Holds the saved combination under the keys firstSeekBar, secondSeekBar, thirldSeekBar
		// and fourSeekBar, which onClick reads.
		preferences = getSharedPreferences("AUTHENTICATION_FILE_NAME",
				Context.MODE_PRIVATE);
		 
		// Main layout of activity_start.xml
		layout = (RelativeLayout) wrapperView.findViewById(R.id.mylock);
		
		clockBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.handle_01);
		 
		handle.setOnClickListener(this);

		// media2 is started when the unlock animation begins, and mediaPlayer plays a click on
		// every progress change; both are released in onDestroy.
		media2 = MediaPlayer.create(StartActivity.this, R.raw.door_open); // Open
																			// door

		mediaPlayer = MediaPlayer.create(StartActivity.this, R.raw.click); // seek
																			// bar
																			// click

		firstSeekBar = (SeekBar) wrapperView.findViewById(R.id.firstSeekBar);
		secondSeekBar = (SeekBar) wrapperView.findViewById(R.id.secondSeekBar);
		thirldSeekBar = (SeekBar) wrapperView.findViewById(R.id.thirldSeekBar);
		fourSeekBar = (SeekBar) wrapperView.findViewById(R.id.fourSeekBar);

		
		// Initialization
		firstSeekBar.setOnSeekBarChangeListener(this);
		secondSeekBar.setOnSeekBarChangeListener(this);
		thirldSeekBar.setOnSeekBarChangeListener(this);
		fourSeekBar.setOnSeekBarChangeListener(this);

		// Records the layout's starting progress, so tapping the handle without moving a bar
		// compares those defaults with the stored values.
		valueofseekBar[0] = firstSeekBar.getProgress();
		valueofseekBar[1] = secondSeekBar.getProgress();
		valueofseekBar[2] = thirldSeekBar.getProgress();
		valueofseekBar[3] = fourSeekBar.getProgress();

		tvTime = (TextView) wrapperView.findViewById(R.id.tv_time);
		tvPower = (TextView) wrapperView.findViewById(R.id.tv_power);
		tvDate = (TextView) wrapperView.findViewById(R.id.tv_date);
		batteryImg = (RelativeLayout) wrapperView.findViewById(R.id.batteryImg);

		Typeface tTimeFont = Typeface.createFromAsset(getAssets(), "abc.ttf");
		Typeface tDateBatFont = Typeface.createFromAsset(getAssets(),
				"PERTIBD.TTF");

		tvTime.setTypeface(tTimeFont);
		tvTime.setTextColor(Color.WHITE);
		tvTime.setTextSize(85);
		tvDate.setTypeface(tDateBatFont);
		tvDate.setTextSize(17);
		tvDate.setTextColor(Color.GREEN);
		tvPower.setTypeface(tDateBatFont);
		tvPower.setTextColor(Color.WHITE);
		tvPower.setTextSize(22);
		tvPower.setTypeface(tDateBatFont);
		tvPower.setTextColor(Color.WHITE);
		tvPower.setTextSize(22);

		IntentFilter timeChangeFilter = new IntentFilter();
		timeChangeFilter.addAction(Intent.ACTION_TIME_TICK);
		timeChangeReceiver = new TimeChangeReceiver(tvTime, tvDate);
		// ACTION_TIME_TICK arrives only once a minute, which is why TimeAndDateSetter fills the
		// time and date immediately below rather than leaving them blank until the first tick.
		registerReceiver(timeChangeReceiver, timeChangeFilter);
		isTimeReceiverRegistered = true;

		TimeAndDateSetter timeAndDateSetter = new TimeAndDateSetter(tvTime,
				tvDate);
		timeAndDateSetter.setTimeAndDate();

		IntentFilter powerFilter = new IntentFilter();
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
		// state as soon as it is registered.
		powerFilter.addAction(Intent.ACTION_BATTERY_CHANGED);

		powerChangeReceiver = new PowerChangeReceiver(tvPower, batteryImg);
		registerReceiver(powerChangeReceiver, powerFilter);
		isPowerReceiverRegistered = true;

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.handle_start:

			// Each key defaults to the previous match value, which starts at 0. A missing key
			// therefore keeps the old value; with nothing stored, all four bars must be at 0.
			matchvalueofseekBar[0] = preferences.getInt("firstSeekBar",
					matchvalueofseekBar[0]);
			matchvalueofseekBar[1] = preferences.getInt("secondSeekBar",
					matchvalueofseekBar[1]);
			matchvalueofseekBar[2] = preferences.getInt("thirldSeekBar",
					matchvalueofseekBar[2]);
			matchvalueofseekBar[3] = preferences.getInt("fourSeekBar",
					matchvalueofseekBar[3]);

			// All four positions must be equal. For example, stored 3, 7, 0, 5 against bars at 3,
			// 7, 0, 5 unlocks, while 3, 7, 1, 5 shows "Password Not Match".
			if ((matchvalueofseekBar[0] == valueofseekBar[0])
					&& (matchvalueofseekBar[1] == valueofseekBar[1])
					&& (matchvalueofseekBar[2] == valueofseekBar[2])
					&& (matchvalueofseekBar[3] == valueofseekBar[3])) {

				Toast.makeText(getApplicationContext(), "Password Match", Toast.LENGTH_SHORT)
						.show();

				Animation zoom = AnimationUtils.loadAnimation(this,
						R.anim.animation);
				zoom.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						media2.start();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// finish runs only when the zoom ends, so the animation and door sound
						// play out first; onDestroy then removes the overlay.
						finish();
					}
				});

				layout.startAnimation(zoom);
				layout.setVisibility(View.GONE);
				 
			} else {
				Toast.makeText(getApplicationContext(), "Password Not Match", Toast.LENGTH_SHORT)
						.show();
			}

			break;

		default:
			break;
		}

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Plays the click for every progress change, including ones not made by the user.
		mediaPlayer.start();
		// The bar is identified by its view id, and its progress goes into the matching slot of
		// valueofseekBar for onClick to compare.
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

		default:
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
	public void onPause() {
		super.onPause();
	}



	// Swallow every key while the lock screen is shown
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {

		case KeyEvent.KEYCODE_VOLUME_UP:
			return true;

		case KeyEvent.KEYCODE_VOLUME_DOWN:
			return true;

		case KeyEvent.KEYCODE_POWER:
			return true;

		default:

			return true;

		}

	}

	/**
	 * The empty body without a super call means the back button never closes the lock screen.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Returning false keeps the options menu panel from opening.
		return false;
	}

	@Override
	public boolean onSearchRequested() {
		// Returning false means no search is started from the lock screen.
		return false;
	}
	
	@Override
	public void onDestroy() {
		  super.onDestroy();

		  // Both players were created in onCreate and are released here once the activity ends.
		  mediaPlayer.release();
		  media2.release();

		  // Pair with registerReceiver in onCreate.
		  unregisterReceiver(timeChangeReceiver);
		  unregisterReceiver(powerChangeReceiver);

		  // The overlay was added through the application's WindowManager, so it would stay on
		  // screen after the activity ends unless it is removed here.
		  winMan.removeView(wrapperView);  
		  wrapperView.removeAllViews(); 
		  
		  
	}

	@Override
	protected void onResume() {
		// Starts LockScreenService each time this screen comes to the front, before the superclass
		// resume runs.
		Intent in = new Intent(StartActivity.this, LockScreenService.class);
		startService(in);
		super.onResume();
	}

}
