/* Stand-in for AndEngine (headless): MusicReleasedException, thrown when a released Music is used. */
package org.andengine.audio.music.exception;

public class MusicReleasedException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public MusicReleasedException() {
	}
}
