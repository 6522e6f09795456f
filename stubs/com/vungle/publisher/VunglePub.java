/* Stand-in for Vungle (headless): shows nothing; an ad is never playable. */
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {

	private static VunglePub instance;

	private VunglePub() {
	}

	public static VunglePub getInstance() {
		if (instance == null) {
			instance = new VunglePub();
		}
		return instance;
	}

	public void init(Context context, String appId) {
	}

	public void setEventListener(EventListener eventListener) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	/**
	 * Always false here, while the real VunglePub reports whether an ad is ready to play.
	 */
	public boolean isAdPlayable() {
		return false;
	}

	public void playAd(AdConfig adConfig) {
	}
}
