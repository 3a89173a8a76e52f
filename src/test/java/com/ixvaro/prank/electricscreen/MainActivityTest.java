/*
 * Starts MainActivity under Robolectric and checks the layout and the ad timing. It checks that
 * the action bar is hidden and that the surface view is the content layout's only child, filling
 * it. It also checks that the interstitial ad is shown once, between 1.4 and 1.5 seconds after
 * start, and is loaded again after it closes.
 */
package com.ixvaro.prank.electricscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Counts the log entries under this tag. InterstitialAd.show writes one entry each time it
	 * actually shows an ad.
	 */
	private static int adShows() {
		return ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	@Test
	public void startShowsTheSurfaceAndTheLoadedAdAfterOneAndAHalfSeconds() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Runs the main looper's pending tasks without moving the clock, so layout finishes before
		// the sizes are read.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(activity.getActionBar().isShowing());
		RelativeLayout content = activity.findViewById(R.id.content);
		assertEquals(1, content.getChildCount());
		assertSame(activity.mainView, content.getChildAt(0));
		// The width and height checks, together with the positive width, show that mainView has
		// been laid out to fill the content layout.
		assertEquals(content.getWidth(), activity.mainView.getWidth());
		assertEquals(content.getHeight(), activity.mainView.getHeight());
		assertTrue(content.getWidth() > 0);

		assertTrue(activity.mInterstitialAd.isLoaded());
		// The clock reaches 1400 ms with no show, and one show appears once it reaches 1500 ms, so
		// the delayed show falls in that last 100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertEquals(0, adShows());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(1, adShows());
		// The closed ad is loaded again.
		assertTrue(activity.mInterstitialAd.isLoaded());
	}
}
