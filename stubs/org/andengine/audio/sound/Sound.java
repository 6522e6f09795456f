/* Stand-in for AndEngine (headless): Sound without a sound pool: it is loaded at once and remembers play/pause/stop, volume, looping and rate. */
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;
import org.andengine.audio.sound.exception.SoundReleasedException;

public class Sound extends BaseAudioEntity {
	private boolean mPlaying;
	private float mRate = 1.0f;

	public Sound(final SoundManager pSoundManager) {
		super(pSoundManager);
	}

	public boolean isLoaded() {
		return true;
	}

	public void play() {
		this.assertNotReleased();
		this.mPlaying = true;
	}

	public void resume() {
		this.assertNotReleased();
		this.mPlaying = true;
	}

	public void pause() {
		this.assertNotReleased();
		this.mPlaying = false;
	}

	public void stop() {
		this.assertNotReleased();
		this.mPlaying = false;
	}

	public float getRate() {
		return this.mRate;
	}

	public void setRate(final float pRate) {
		this.assertNotReleased();
		this.mRate = pRate;
	}

	@Override
	public void release() {
		super.release();
		this.mPlaying = false;
	}

	@Override
	protected RuntimeException newReleasedException() {
		return new SoundReleasedException();
	}
}
