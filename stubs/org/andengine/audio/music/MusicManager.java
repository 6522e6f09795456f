/* Stand-in for AndEngine (headless): MusicManager. */
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioManager;

public class MusicManager extends BaseAudioManager<Music> {
	public MusicManager() {
	}
}
