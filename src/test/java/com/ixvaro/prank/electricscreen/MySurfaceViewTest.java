/*
 * Drives MySurfaceView with synthetic touch events and surface callbacks, using FrameHolder as its
 * surface holder so that drawn frames can be inspected. setUp captures the MediaPlayer the view
 * creates, starts the activity, and swaps in the holder before any surface callback; each test
 * then calls surfaceCreated itself. Sound, vibration, broadcasts and ad shows are checked through
 * Robolectric shadows and the log. tearDown destroys the holder so that later lockCanvas calls
 * return null.
 */
package com.ixvaro.prank.electricscreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MySurfaceViewTest {
	private final FrameHolder frames = new FrameHolder();
	private MainActivity activity;
	private MySurfaceView view;
	private MediaPlayer player;

	@Before
	public void setUp() {
		// Gives ShadowMediaPlayer empty media info for any data source the view sets.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo());
		// player keeps the most recently created MediaPlayer so tests can inspect the view's
		// sound.
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
		activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		view = activity.mainView;
		// This must happen before the tests call surfaceCreated, so that the view draws on
		// FrameHolder.
		view.holder = frames;
	}

	@After
	public void tearDown() {
		frames.destroy();
	}

	/**
	 * Each x, y pair becomes one pointer, with ids 0, 1 and so on in argument order. An odd
	 * trailing value is ignored by the integer division.
	 */
	private void touch(int action, float... xy) {
		int pointers = xy.length / 2;
		PointerProperties[] properties = new PointerProperties[pointers];
		PointerCoords[] coords = new PointerCoords[pointers];
		for (int i = 0; i < pointers; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// The down time and event time are both now. The trailing arguments are metaState 0,
		// buttonState 0, x and y precision 1, deviceId 0, edgeFlags 0, source 0 and flags 0.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, pointers, properties, coords,
				0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static int adShows() {
		return ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	@Test
	public void oneFingerPlaysVibratesAndDrawsBoltsFromTheEdgesUntilLifted() throws Exception {
		view.surfaceCreated(frames);
		touch(MotionEvent.ACTION_DOWN, 100, 200);

		ShadowMediaPlayer sound = shadowOf(player);
		assertEquals(R.raw.sound1, sound.getSourceResId());
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
		assertTrue(vibrator.isVibrating());
		// The pattern is 1 ms off then 80 ms on. A repeat index of 0 loops the pattern until it is
		// cancelled.
		assertArrayEquals(new long[] { 1, 80 }, vibrator.getPattern());
		assertEquals(0, vibrator.getRepeat());
		// Eight bolts end at the finger, each segment drawn as core and glow.
		List<LineCanvas.Line> frame = frames.nextFrame();
		// Eight bolts, each drawn as a core line and a glow line that both end at the finger, give
		// 8 × 2 = 16.
		assertEquals(16, LineCanvas.endingAt(frame, 100, 200));

		touch(MotionEvent.ACTION_UP, 120, 210);
		assertFalse(player.isPlaying());
		assertEquals(ShadowMediaPlayer.State.END, sound.getState());
		assertTrue(vibrator.isCancelled());
		// Once the finger is lifted, the next wholly new frame records no lines.
		assertTrue(frames.nextFrame().isEmpty());
		Application app = RuntimeEnvironment.getApplication();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The last broadcast sent carries the lift point as float extras.
		Intent up = sent.get(sent.size() - 1);
		assertEquals("onTouchUp", up.getAction());
		assertEquals(120f, up.getFloatExtra("x", 0), 0);
		assertEquals(210f, up.getFloatExtra("y", 0), 0);
	}

	@Test
	public void twoFingersDrawBoltsBetweenThemUntilTheSecondIsLifted() throws Exception {
		view.surfaceCreated(frames);
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		// The pointer index 1 is shifted into the action bits, and both pointers' coordinates are
		// listed, as in a real second-finger event.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				100, 200, 250, 500);
		List<LineCanvas.Line> frame = frames.nextFrame();
		assertTrue(LineCanvas.joined(frame, 100, 200, 250, 500));

		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				100, 200, 250, 500);
		frame = frames.nextFrame();
		// With the second finger gone, nothing ends at it, and the frame is back to the 16
		// single-finger ends at the first finger.
		assertEquals(0, LineCanvas.endingAt(frame, 250, 500));
		assertEquals(16, LineCanvas.endingAt(frame, 100, 200));
		// Lifting the first finger as well ends the touch before tearDown runs.
		touch(MotionEvent.ACTION_UP, 100, 200);
	}

	@Test
	public void theEventThatTakesTheCountPastTwoShowsTheAdAndTheClosedAdLoadsAgain() {
		view.surfaceCreated(frames);
		// Reports the view's own size as the surface size.
		view.surfaceChanged(frames, 0, view.getWidth(), view.getHeight());
		assertEquals(0, adShows());

		touch(MotionEvent.ACTION_DOWN, 100, 200);
		touch(MotionEvent.ACTION_UP, 100, 200);
		// The first down and up already lead to one show. The count is back to 0, and since the
		// closed ad reports closed at once, it is loaded again.
		assertEquals(1, adShows());
		assertEquals(0, view.count);
		assertTrue(view.mInterstitialAd.isLoaded());

		touch(MotionEvent.ACTION_DOWN, 100, 200);
		touch(MotionEvent.ACTION_UP, 100, 200);
		// A second down and up does not take the count past the limit again, so the shows stay at
		// one.
		assertEquals(1, adShows());
	}

	@Test
	public void surfaceDestroyedBeforeAnyTouchIsHarmlessAndWhilePlayingStopsTheSound() {
		view.surfaceCreated(frames);
		view.surfaceDestroyed(frames);
		// Creating and destroying the surface without any touch leaves the count at 1 and throws
		// nothing.
		assertEquals(1, view.count);

		touch(MotionEvent.ACTION_DOWN, 100, 200);
		// Destroying the surface while a finger is down stops the sound that the touch started.
		view.surfaceDestroyed(frames);
		assertNotNull(player);
		assertFalse(player.isPlaying());
		assertEquals(1, adShows());
	}
}
