/*
 * Checks SoundManager's two ways of playing a sample through Robolectric's ShadowSoundPool. pool()
 * runs initSounds and then reaches the private mSoundPool by reflection, so each test calls it
 * before adding or playing anything. The first test plays a sample registered under an index. The
 * second shows that playSound2 waits for the pool's load notice before playing.
 */
package com.ixvaro.prank.electricscreen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {
	private final SoundManager sounds = new SoundManager();

	private ShadowSoundPool pool() {
		sounds.initSounds(RuntimeEnvironment.getApplication());
		// Reads the private field by name, so this breaks if mSoundPool is renamed.
		return shadowOf((SoundPool) ReflectionHelpers.getField(sounds, "mSoundPool"));
	}

	@Test
	public void playSoundPlaysTheSampleAddedUnderThatIndex() {
		ShadowSoundPool pool = pool();
		sounds.addSound(1, R.raw.sound1);
		// Registering a sample does not play it.
		assertFalse(pool.wasResourcePlayed(R.raw.sound1));
		sounds.playSound(1);
		assertTrue(pool.wasResourcePlayed(R.raw.sound1));
	}

	@Test
	public void playSound2PlaysOnlyOnceThePoolReportsTheSoundLoaded() {
		ShadowSoundPool pool = pool();
		sounds.playSound2(R.raw.sound1);
		// Nothing plays until the pool reports the resource loaded.
		assertFalse(pool.wasResourcePlayed(R.raw.sound1));
		// A successful load notice runs the pool's load-complete listener, which is what starts
		// playSound2's playback.
		pool.notifyResourceLoaded(R.raw.sound1, true);
		assertTrue(pool.wasResourcePlayed(R.raw.sound1));
	}
}
