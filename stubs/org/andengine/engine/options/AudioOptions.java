/* Stand-in for AndEngine (headless): org.andengine.engine.options.AudioOptions (only remembered). */
package org.andengine.engine.options;

public class AudioOptions {
	/**
	 * Only stored: AndEngine also has needsSound() and needsMusic() getters, which this stub
	 * lacks.
	 */
	private boolean mNeedsSound;
	private boolean mNeedsMusic;

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		this.mNeedsSound = pNeedsSound;
		return this;
	}

	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		this.mNeedsMusic = pNeedsMusic;
		return this;
	}
}
