package com.ixvaro.prank.electricscreen;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {

	private SoundPool mSoundPool;
	/**
	 * Raw map from caller index to the sample ID returned by SoundPool.load.
	 */
	private HashMap mSoundPoolMap;
	private AudioManager mAudioManager;
	private Context mContext;

	/**
	 * Add a new Sound to the SoundPool.
	 * 
	 * @param Index
	 *            - The Sound Index for Retrieval.
	 * @param SoundID
	 *            - The Android ID for the Sound asset.
	 */
	public void addSound(int Index, int SoundID) {
		// load is asynchronous; playing the index before loading completes can produce no sound.
		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	}

	/**
	 * Creates the sound pool, the sound map and the audio manager. Must be
	 * called before any other method.
	 * 
	 * @param theContext
	 *            - Context used to load the sounds and reach the audio service
	 */
	public void initSounds(Context theContext) {
		mContext = theContext;
		// At most four sounds play at once on the music stream.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap();
		mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Plays a Sound (by index).
	 * 
	 * @param index
	 *            - Index of the Sound to be played within the SoundPool
	 */
	public void playSound(int index) {
		int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The raw stream volume is passed where SoundPool expects 0.0 to 1.0, so any nonzero
		// volume plays at full level; an unknown index fails on unboxing null.
		mSoundPool.play((Integer) mSoundPoolMap.get(index), streamVolume, streamVolume, 1,
				0, 1f);
	}

	public void playSound2(int sourId) {

		final int sourceId = mSoundPool.load(mContext, sourId, 1);
		final int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Each call replaces the pool's single load listener, so the listener plays and then
		// unloads whichever sample finished loading.
		mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

			private final int sourId = sourceId;
			private final int streamVolume = volume;

			@Override
			public void onLoadComplete(SoundPool sp, int sampleId, int status) {
				System.out.println("----------------");
				sp.play(sampleId, streamVolume, streamVolume, 1, 0, 1f);
				sp.unload(sampleId);
			}
		});
	}

}
