/* Stand-in for AndEngine (headless): SoundReleasedException, thrown when a released Sound is used. */
package org.andengine.audio.sound.exception;

public class SoundReleasedException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public SoundReleasedException() {
	}
}
