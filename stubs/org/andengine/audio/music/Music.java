/* Stand-in for AndEngine (headless): Music without a player: it remembers playing/paused/stopped, the position, volume, looping and the completion listener. */
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;
import org.andengine.audio.music.exception.MusicReleasedException;

import android.media.MediaPlayer;

public class Music extends BaseAudioEntity {
	private int mPosition;
	private MediaPlayer.OnCompletionListener mOnCompletionListener;

	public Music(final MusicManager pMusicManager) {
		super(pMusicManager);
	}

	public boolean isPlaying() {
		this.assertNotReleased();
		return this.mPlaying;
	}

	public void seekTo(final int pMilliseconds) {
		this.assertNotReleased();
		this.mPosition = pMilliseconds;
	}

	public void setOnCompletionListener(final MediaPlayer.OnCompletionListener pOnCompletionListener) {
		this.assertNotReleased();
		this.mOnCompletionListener = pOnCompletionListener;
	}

	@Override
	protected RuntimeException newReleasedException() {
		return new MusicReleasedException();
	}
}
