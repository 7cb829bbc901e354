/*
 * Drives the passcode screen through its two flows. With "1st", the first tap records a code and
 * the second must match it before it is saved. With "2nd", the stored code must be entered first.
 * Each step sets the four seek bars and clicks imageView1, then reads the latest toast, the bars
 * and the saved preferences. The file also checks that a call going off hook, or a kill extra,
 * closes the screen.
 */
package com.dorsarex.open.closed.screen.lock.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

	/**
	 * setClass keeps the caller's extras and points the intent at MainActivity.
	 */
	private MainActivity start(Intent intent) {
		return Robolectric.buildActivity(MainActivity.class,
				intent.setClass(app, MainActivity.class)).setup().get();
	}

	private static SeekBar[] bars(MainActivity activity) {
		return new SeekBar[] { activity.firstSeekBar, activity.secondSeekBar,
				activity.thirldSeekBar, activity.fourSeekBar };
	}

	private static void tap(MainActivity activity, int... values) {
		setBars(bars(activity), values);
		activity.imageView1.performClick();
	}

	/**
	 * With -1 as the default, a missing key fails the check, since none of the expected bar values
	 * here is negative.
	 */
	private void assertSaved(int... values) {
		SharedPreferences saved = app.getSharedPreferences("AUTHENTICATION_FILE_NAME", 0);
		assertEquals(values[0], saved.getInt("firstSeekBar", -1));
		assertEquals(values[1], saved.getInt("secondSeekBar", -1));
		assertEquals(values[2], saved.getInt("thirldSeekBar", -1));
		assertEquals(values[3], saved.getInt("fourSeekBar", -1));
	}

	@Test
	public void setPasscodeRecordsThenConfirmsAndAMismatchStartsOver() {
		MainActivity activity = start(new Intent().putExtra("whichactivity", "1st"));

		tap(activity, 10, 20, 30, 40);
		// The bars reset to 0 after the first entry, so the confirming entry starts from zero.
		assertEquals(0, activity.firstSeekBar.getProgress());
		assertEquals(0, activity.fourSeekBar.getProgress());
		tap(activity, 10, 20, 30, 41);
		assertEquals("Password Not Match", ShadowToast.getTextOfLatestToast());
		// A mismatch resets the bars and starts over, so the next pair of taps is again record,
		// then confirm.
		assertEquals(0, activity.fourSeekBar.getProgress());
		assertFalse(activity.isFinishing());

		tap(activity, 5, 0, 7, 8);
		tap(activity, 5, 0, 7, 8);
		assertEquals("Password Match", ShadowToast.getTextOfLatestToast());
		// A bar left at 0 is stored as it is, so 5, 0, 7, 8 comes back unchanged.
		assertSaved(5, 0, 7, 8);
		assertTrue(activity.isFinishing());
		assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void changePasscodeNeedsTheOldOneThenConfirmsTheNew() {
		savePasscode(1, 2, 3, 4);
		MainActivity activity = start(new Intent().putExtra("whichactivity", "2nd"));

		// Only the fourth bar differs from the stored 1, 2, 3, 4, and that alone is enough for a
		// rejection.
		tap(activity, 1, 2, 3, 5);
		assertEquals("Old Password Not Match", ShadowToast.getTextOfLatestToast());
		tap(activity, 1, 2, 3, 4);
		assertEquals("Set New Password", ShadowToast.getTextOfLatestToast());

		tap(activity, 9, 9, 9, 9);
		tap(activity, 9, 9, 9, 8);
		assertEquals("Password Not Match", ShadowToast.getTextOfLatestToast());
		// A failed confirmation leaves the old code stored.
		assertSaved(1, 2, 3, 4);

		tap(activity, 7, 6, 5, 4);
		tap(activity, 7, 6, 5, 4);
		assertEquals("Password Match", ShadowToast.getTextOfLatestToast());
		assertSaved(7, 6, 5, 4);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aCallGoingOffHookClosesTheScreen() {
		MainActivity activity = start(new Intent().putExtra("whichactivity", "1st"));
		TelephonyManager telephony = (TelephonyManager) app
				.getSystemService(Context.TELEPHONY_SERVICE);

		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(activity.isFinishing());
		// Ringing alone keeps the screen open; only OFFHOOK finishes it.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void killExtraClosesRightAfterSetup() {
		assertTrue(start(new Intent().putExtra("kill", 1)).isFinishing());
	}
}
