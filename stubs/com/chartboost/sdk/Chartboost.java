/* Stand-in for Chartboost (headless): shows nothing; an interstitial is never cached. */
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {

	private static Chartboost instance;
	private final CBPreferences preferences = new CBPreferences();

	private Chartboost() {
	}

	public static Chartboost sharedChartboost() {
		if (instance == null) {
			instance = new Chartboost();
		}
		return instance;
	}

	public CBPreferences getPreferences() {
		return preferences;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDefaultDelegate delegate) {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	/** No Chartboost view is ever open, so the back key is never taken. */
	public boolean onBackPressed() {
		return false;
	}

	public void cacheInterstitial() {
	}

	public boolean hasCachedInterstitial() {
		return false;
	}

	public void showInterstitial() {
	}

	public void clearCache() {
	}
}
