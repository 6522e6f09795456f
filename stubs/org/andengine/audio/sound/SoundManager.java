/* Stand-in for AndEngine (headless): SoundManager. */
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioManager;

public class SoundManager extends BaseAudioManager<Sound> {
	public SoundManager() {
	}
}
