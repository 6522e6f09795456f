/* Stand-in for AdColony (headless): shows nothing; every zone reports "off". */
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColony {

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
	}

	public static String statusForZone(String zoneId) {
		return "off";
	}

	public static void pause() {
	}

	public static void resume(Activity activity) {
	}
}
