/* Stand-in for AndEngine (headless): Sound without a sound pool: it is loaded at once and remembers play/pause/stop, volume, looping and rate. */
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;
import org.andengine.audio.sound.exception.SoundReleasedException;

public class Sound extends BaseAudioEntity {
	private float mRate = 1.0f;

	public Sound(final SoundManager pSoundManager) {
		super(pSoundManager);
	}

	public boolean isLoaded() {
		return true;
	}

	public float getRate() {
		return this.mRate;
	}

	public void setRate(final float pRate) {
		this.assertNotReleased();
		this.mRate = pRate;
	}

	@Override
	protected RuntimeException newReleasedException() {
		return new SoundReleasedException();
	}
}
