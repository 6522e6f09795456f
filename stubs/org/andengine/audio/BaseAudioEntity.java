/* Stand-in for AndEngine (headless): BaseAudioEntity; there is no audio device, the entity only remembers its state (playing or not, volume, looping). */
package org.andengine.audio;

public abstract class BaseAudioEntity {
	private final BaseAudioManager<? extends BaseAudioEntity> mAudioManager;
	/**
	 * This stub keeps a single volume, while AndEngine keeps separate left and right volumes,
	 * which setVolume(float) sets together.
	 */
	protected float mVolume = 1.0f;
	protected boolean mLooping;
	protected boolean mPlaying;
	private boolean mReleased;

	public BaseAudioEntity(final BaseAudioManager<? extends BaseAudioEntity> pAudioManager) {
		this.mAudioManager = pAudioManager;
	}

	protected BaseAudioManager<? extends BaseAudioEntity> getAudioManager() {
		return this.mAudioManager;
	}

	public boolean isReleased() {
		return this.mReleased;
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		this.assertNotReleased();
		this.mVolume = pVolume;
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	public void setLooping(final boolean pLooping) {
		this.assertNotReleased();
		this.mLooping = pLooping;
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

	public void release() {
		this.assertNotReleased();
		this.mReleased = true;
		this.mPlaying = false;
	}

	protected void assertNotReleased() {
		if (this.mReleased) {
			throw this.newReleasedException();
		}
	}

	protected abstract RuntimeException newReleasedException();
}
