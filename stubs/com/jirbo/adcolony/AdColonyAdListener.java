/* Stand-in for AdColony (headless): the listener told when an attempt to show an ad ends. */
package com.jirbo.adcolony;

public interface AdColonyAdListener {
	void onAdColonyAdAttemptFinished(AdColonyAd ad);
}
