/* Stand-in for AdColony (headless): a video ad of one zone; it is never ready. */
package com.jirbo.adcolony;

public class AdColonyVideoAd {

	public AdColonyVideoAd(String zoneId) {
	}

	public AdColonyVideoAd withListener(AdColonyAdListener listener) {
		return this;
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}
}
