/* Stand-in for AndEngine (headless): BaseAudioManager, which holds its audio entities and a master volume. */
package org.andengine.audio;

import java.util.ArrayList;

public abstract class BaseAudioManager<T extends BaseAudioEntity> {
	protected final ArrayList<T> mAudioEntities = new ArrayList<T>();
	protected float mMasterVolume = 1.0f;

	public float getMasterVolume() {
		return this.mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
	}

	public void add(final T pAudioEntity) {
		this.mAudioEntities.add(pAudioEntity);
	}

	public boolean remove(final T pAudioEntity) {
		return this.mAudioEntities.remove(pAudioEntity);
	}

	/** Releases every entity not released yet and forgets them all. */
	public void releaseAll() {
		for (final T audioEntity : this.mAudioEntities) {
			if (!audioEntity.isReleased()) {
				audioEntity.release();
			}
		}
		this.mAudioEntities.clear();
	}
}
