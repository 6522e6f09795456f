/*
 * Creates VideoFile instances from an injected provider and links each one to the playable that
 * owns it.
 */
package com.vungle.publisher.db.asset;

import com.vungle.publisher.Playable;

import di.provider.Provider;

/**
 * Creates {@link VideoFile}s bound to a playable.
 * 
 */
final class VideoFileFactory {

	/*--------------*
	 * Dependencies *
	 *--------------*/
	Provider factory;
	
	final VideoFile createVideoFile(Playable playable) {
		VideoFile videoFile = (VideoFile) this.factory.get();
		videoFile.playable = playable;
		return videoFile;
	}
}
