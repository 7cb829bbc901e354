/*
 * Lets the user pick one of twelve handle images from a pager under a banner ad, reusing the door
 * picker's layout. It saves the chosen page index under the handle key before closing; cancel
 * closes without saving. The page-change listener keeps pos current and the confirm handler writes
 * it, so the value saved is the last page selected. MainActivity uses the stored index directly in
 * its own handles array, which lists the same twelve images in the same order.
 */
package com.dorsarex.open.closed.screen.lock.unlock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

@SuppressWarnings("deprecation")
public class ChangeHandleActivity extends Activity {
	Button setHandle, cancel;
	SharedPreferences prefs;
	ViewPager viewPager;
	PagerAdapter adapter;

	/**
	 * Indexes 0 to 11 map to handle_01 through handle_12. MainActivity's array must keep this
	 * order for a saved index to show the same image.
	 */
	int[] handles = { R.drawable.handle_01, R.drawable.handle_02,
			R.drawable.handle_03, R.drawable.handle_04, R.drawable.handle_05,
			R.drawable.handle_06, R.drawable.handle_07, R.drawable.handle_08,
			R.drawable.handle_09, R.drawable.handle_10, R.drawable.handle_11,
			R.drawable.handle_12, };

	/**
	 * Starts at 0, so confirming before any swipe saves the first handle.
	 */
	int pos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_door_activity);
		LinearLayout layout = (LinearLayout) findViewById(R.id.adlayout);
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRequest = new AdRequest.Builder().build();
		layout.addView(adView);
		adView.loadAd(adRequest);

		prefs = getSharedPreferences(Contants.SHARE_PREFERENCE,
				android.content.Context.MODE_PRIVATE);
		setHandle = (Button) findViewById(R.id.btnConfirm);
		cancel = (Button) findViewById(R.id.btnCancel);

		viewPager = (ViewPager) findViewById(R.id.home_pager);
		adapter = new HomeViewPAger(this, handles);
		viewPager.setAdapter(adapter);

		setHandle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = prefs.edit();
				// A key of its own: the door picked stays, and handles past the ninth are kept.
				edit.putInt(Contants.PREF_HANDLE_PATH, pos);
				// commit writes synchronously, so MainActivity's next read sees the new index.
				edit.commit();
				finish();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				pos = position;

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

}
