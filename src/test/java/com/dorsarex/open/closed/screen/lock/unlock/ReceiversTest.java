/*
 * Checks which broadcasts open the lock screen. SCREEN_OFF does so only while LockScreenService
 * has its receiver registered, and BOOT_COMPLETED only when checkboxPref is true. Each send idles
 * the main looper, so the receivers have run before the asserts.
 */
package com.dorsarex.open.closed.screen.lock.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class ReceiversTest extends AppTestBase {

	private void send(String action) {
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertLockScreenStartedInNewTask() {
		Intent started = nextStarted();
		assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
		// StartActivity is started from a receiver, outside any activity task, so Android requires
		// FLAG_ACTIVITY_NEW_TASK on the intent.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void screenOffOpensTheLockScreenOnlyWhileTheServiceRuns() {
		ServiceController<LockScreenService> service = Robolectric
				.buildService(LockScreenService.class).create();
		send(Intent.ACTION_SCREEN_OFF);
		assertLockScreenStartedInNewTask();
		// wasScreenOn is static, so it keeps the state of the last screen event seen between
		// broadcasts.
		assertFalse(ScreenStateReceiver.wasScreenOn);
		send(Intent.ACTION_SCREEN_ON);
		assertTrue(ScreenStateReceiver.wasScreenOn);

		service.destroy();
		// destroy unregisters the receiver, so SCREEN_OFF then reaches nothing and no activity
		// starts.
		send(Intent.ACTION_SCREEN_OFF);
		assertNull(nextStarted());
	}

	@Test
	public void bootShowsTheLockScreenOnlyWhenTheLockIsOn() {
		app.getSharedPreferences("SettingPreference", 0).edit().putBoolean("checkboxPref", false).commit();
		send(Intent.ACTION_BOOT_COMPLETED);
		assertNull(nextStarted());

		app.getSharedPreferences("SettingPreference", 0).edit().putBoolean("checkboxPref", true).commit();
		send(Intent.ACTION_BOOT_COMPLETED);
		assertLockScreenStartedInNewTask();
	}
}
