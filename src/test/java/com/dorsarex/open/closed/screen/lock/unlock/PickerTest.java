/*
 * Checks the door and handle pickers. Each picker pages through images, and its confirm button
 * saves the chosen page, so MainActivity and StartActivity both show the matching door and handle.
 * Cancel saves nothing. Pages count from zero, so page 4 shows door_05 and page 11 shows
 * handle_12.
 */
package com.dorsarex.open.closed.screen.lock.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PickerTest extends AppTestBase {

	private void assertBothScreensShow(int door, int handle) {
		// Both screens are built fresh after the pick, so their setup reads the value just saved.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(door, resId(main.door.getDrawable()));
		assertEquals(handle, resId(main.handle.getDrawable()));
		StartActivity lock = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertEquals(door, resId(lock.door.getDrawable()));
		assertEquals(handle, resId(lock.handle.getDrawable()));
	}

	private static void pickDoor(int page) {
		ChangeDoorActivity picker = Robolectric.buildActivity(ChangeDoorActivity.class).setup().get();
		picker.viewPager.setCurrentItem(page);
		picker.setDoor.performClick();
	}

	@Test
	public void doorPickerSavesTheConfirmedPageAndCancelSavesNothing() {
		ChangeDoorActivity picker = Robolectric.buildActivity(ChangeDoorActivity.class).setup().get();
		// Nine doors, on pages 0 to 8.
		assertEquals(9, picker.viewPager.getAdapter().getCount());
		picker.viewPager.setCurrentItem(2);
		picker.cancel.performClick();
		assertTrue(picker.isFinishing());
		// Cancel finishes without writing the "path" key at all.
		assertFalse(app.getSharedPreferences("sharePreference", 0).contains("path"));

		pickDoor(4);
		assertEquals(4, app.getSharedPreferences("sharePreference", 0).getInt("path", -1));
		// Picking a door also selects the handle with the same number, here both 05.
		assertBothScreensShow(R.drawable.door_05, R.drawable.handle_05);
	}

	@Test
	public void handlePickerKeepsTheDoorAndReachesTheLastHandle() {
		// The door is picked first, so the test can check that the handle pick leaves it at
		// door_05.
		pickDoor(4);
		ChangeHandleActivity picker = Robolectric.buildActivity(ChangeHandleActivity.class).setup().get();
		assertEquals(12, picker.viewPager.getAdapter().getCount());
		picker.viewPager.setCurrentItem(11);
		picker.setHandle.performClick();
		assertTrue(picker.isFinishing());

		assertBothScreensShow(R.drawable.door_05, R.drawable.handle_12);
	}
}
