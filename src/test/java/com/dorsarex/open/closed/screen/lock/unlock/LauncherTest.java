/*
 * Follows the app's start path. It resolves the launcher activity from the manifest, checks that
 * it is SettingActivity, then starts it. It then checks the ad slot and the three entries that
 * open the passcode change, the door picker and the handle picker.
 */
package com.dorsarex.open.closed.screen.lock.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * The start: the manifest's MAIN/LAUNCHER entry opens the settings screen, whose entries open
 * their screens.
 */
public class LauncherTest extends AppTestBase {

	@Test
	@SuppressWarnings("unchecked")
	public void launcherOpensSettingsWhoseEntriesOpenTheirScreens() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
		// Exactly one launcher entry must exist, so that found.get(0) names the activity without
		// ambiguity.
		assertEquals(1, found.size());
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class
				.forName(found.get(0).activityInfo.name);
		assertEquals(SettingActivity.class, launcher);

		// Starts the activity with the same intent the launcher sends. setup runs create, start
		// and resume, so the layout and click listeners exist before the clicks.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		LinearLayout ads = (LinearLayout) activity.findViewById(R.id.adlayout);
		assertTrue(ads.getChildAt(0) instanceof AdView);

		activity.findViewById(R.id.resetpassword).performClick();
		// nextStarted takes each started intent off the queue, so each click is checked against
		// its own intent, in order.
		Intent reset = nextStarted();
		assertEquals(MainActivity.class.getName(), reset.getComponent().getClassName());
		// The "2nd" extra selects the change-passcode flow that MainActivityTest exercises.
		assertEquals("2nd", reset.getStringExtra("whichactivity"));
		activity.findViewById(R.id.setDoor).performClick();
		assertEquals(ChangeDoorActivity.class.getName(), nextStarted().getComponent().getClassName());
		activity.findViewById(R.id.setHandle).performClick();
		assertEquals(ChangeHandleActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
