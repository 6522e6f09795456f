/* Stand-in for Google Analytics v3 (headless): the app-wide tracker. */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/**
 * The stubbed Chartboost and Vungle SDKs never show an ad.
 */
public class EasyTracker extends Tracker {

	private static EasyTracker instance;

	private EasyTracker() {
	}

	public static EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	/**
	 * Empty here, while the real EasyTracker reports the activity's start to Analytics.
	 */
	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
