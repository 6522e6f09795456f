/* Stand-in for AdColony (headless): the ad an attempt was made to show; none is ever shown. */
package com.jirbo.adcolony;

public class AdColonyAd {

	public boolean shown() {
		return false;
	}
}
