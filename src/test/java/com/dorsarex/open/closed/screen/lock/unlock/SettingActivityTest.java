/*
 * Checks the lock checkbox on the settings screen. The first tick ever, with no firstvalue stored,
 * opens passcode setup and starts no service. Later ticks start LockScreenService, and unticking
 * stops it. Both paths store the checkbox state under checkboxPref in SettingPreference.
 */
package com.dorsarex.open.closed.screen.lock.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingActivityTest extends AppTestBase {

	@Test
	public void firstTickOpensPasscodeSetupAndSavesTheSetting() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		activity.openscreenlock.performClick();

		Intent started = nextStarted();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1st", started.getStringExtra("whichactivity"));
		SharedPreferences prefs = app.getSharedPreferences("SettingPreference", 0);
		assertTrue(prefs.getBoolean("checkboxPref", false));
		// This first tick sets firstvalue, so the next tick takes the service path.
		assertTrue(prefs.getBoolean("firstvalue", false));
		// The first tick opens only the setup screen and starts no service.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void laterTicksStartAndStopTheLockService() {
		// Storing firstvalue as true marks setup as done, which sends the tick down the service
		// path.
		app.getSharedPreferences("SettingPreference", 0).edit().putBoolean("firstvalue", true).commit();
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		CheckBox lock = activity.openscreenlock;

		lock.performClick();
		assertTrue(app.getSharedPreferences("SettingPreference", 0).getBoolean("checkboxPref", false));
		assertEquals(LockScreenService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		lock.performClick();
		assertFalse(app.getSharedPreferences("SettingPreference", 0).getBoolean("checkboxPref", true));
		assertEquals(LockScreenService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// Neither of the later ticks opens a screen.
		assertNull(nextStarted());
	}
}
