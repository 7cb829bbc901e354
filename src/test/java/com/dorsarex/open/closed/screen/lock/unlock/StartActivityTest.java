/*
 * Checks the lock screen. Its views sit in wrapperView, which is attached to the window, and it
 * starts LockScreenService. A wrong code shows a toast, and neither back nor home closes the
 * screen. The stored code finishes it after a delay, and destroy detaches the overlay. The file
 * also checks that TIME_TICK rewrites the clock and that battery broadcasts update the percent
 * text and image.
 */
package com.dorsarex.open.closed.screen.lock.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartActivityTest extends AppTestBase {

	private StartActivity start() {
		return Robolectric.buildActivity(StartActivity.class).setup().get();
	}

	@Test
	public void storedBarsUnlockAndCloseTheOverlayWhileOthersAndKeysDoNot() {
		savePasscode(10, 20, 30, 40);
		ActivityController<StartActivity> controller = Robolectric
				.buildActivity(StartActivity.class).setup();
		StartActivity activity = controller.get();
		// The views are found through wrapperView, which must be attached to a window.
		assertTrue(activity.wrapperView.isAttachedToWindow());
		assertEquals(LockScreenService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		SeekBar[] bars = { activity.firstSeekBar, activity.secondSeekBar,
				activity.thirldSeekBar, activity.fourSeekBar };

		setBars(bars, 10, 20, 30, 41);
		activity.handle.performClick();
		assertEquals("Password Not Match", ShadowToast.getTextOfLatestToast());
		activity.onBackPressed();
		// onKeyDown returns true for HOME, so the key is consumed.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
		assertFalse(activity.isFinishing());

		setBars(bars, 10, 20, 30, 40);
		activity.handle.performClick();
		assertEquals("Password Match", ShadowToast.getTextOfLatestToast());
		// Finishing happens after a delay, so the test idles the main looper for two seconds to
		// let it run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		// The overlay is removed on destroy; idling first flushes any posted work before the
		// check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.wrapperView.isAttachedToWindow());
	}

	@Test
	public void timeTickRewritesTheClock() {
		StartActivity activity = start();
		TextView time = (TextView) activity.wrapperView.findViewById(R.id.tv_time);
		TextView date = (TextView) activity.wrapperView.findViewById(R.id.tv_date);
		// The fields are cleared first, so the asserts prove the tick wrote them and not setup.
		time.setText("");
		date.setText("");

		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
		// Expects a full weekday name, a one- or two-digit day and a full month name, as an
		// English locale prints them.
		assertTrue(date.getText().toString().matches("[A-Z][a-z]+day, \\d{1,2} [A-Z][a-z]+"));
	}

	@Test
	public void batteryLevelShowsPercentAndItsImageAtTheEdges() {
		StartActivity activity = start();
		TextView power = (TextView) activity.wrapperView.findViewById(R.id.tv_power);
		// Levels 5 and 10 both map to bet_1, 45 maps to bet_4 and 100 to bet_10. This covers both
		// edges and one middle step.
		int[][] levelToImage = { { 5, R.drawable.bet_1 }, { 10, R.drawable.bet_1 },
				{ 45, R.drawable.bet_4 }, { 100, R.drawable.bet_10 } };
		for (int[] pair : levelToImage) {
			app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", pair[0]));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(pair[0] + "%", power.getText().toString());
			assertEquals(pair[1], resId(activity.wrapperView.findViewById(R.id.batteryImg)
					.getBackground()));
		}
	}
}
