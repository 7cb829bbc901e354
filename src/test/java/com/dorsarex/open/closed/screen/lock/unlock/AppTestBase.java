/*
 * Base for the app's Robolectric tests. Before each test it takes the application and installs a
 * media info provider. Its helpers write a passcode in the form the tests read back, move seek
 * bars, read which resource a drawable came from, and take the next started activity.
 */
package com.dorsarex.open.closed.screen.lock.unlock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Shared setup: the host's media info, so MediaPlayer.create gives a player under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	Application app;

	@Before
	public void setUpHost() {
		app = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo();
			}
		});
	}

	void savePasscode(int first, int second, int third, int fourth) {
		// Uses the same file and keys that MainActivityTest reads back, including the
		// thirldSeekBar spelling. commit writes them before the activity under test starts.
		app.getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE).edit()
				.putInt("firstSeekBar", first).putInt("secondSeekBar", second)
				.putInt("thirldSeekBar", third).putInt("fourSeekBar", fourth).commit();
	}

	static void setBars(SeekBar[] bars, int... values) {
		// The loop runs over bars, not values, so values needs at least as many entries as there
		// are bars.
		for (int i = 0; i < bars.length; i++) {
			bars[i].setProgress(values[i]);
		}
	}

	static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}
}
