/* Stand-in for Vungle (headless): the listener told how much of an ad video was watched. */
package com.vungle.publisher;

public interface EventListener {
	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);
}
