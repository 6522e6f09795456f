/* Stand-in for Chartboost (headless): the delegate told about interstitials. */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

public class ChartboostDefaultDelegate {

	public void didFailToLoadInterstitial(String location, CBImpressionError error) {
	}

	public void didCacheInterstitial(String location) {
	}

	public void didShowInterstitial(String location) {
	}
}
