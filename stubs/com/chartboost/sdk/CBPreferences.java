/* Stand-in for Chartboost (headless): its settings. */
package com.chartboost.sdk;

import com.chartboost.sdk.Libraries.CBOrientation;

public class CBPreferences {

	public void setImpressionsUseActivities(boolean impressionsUseActivities) {
	}

	public void setOrientation(CBOrientation orientation) {
	}
}
