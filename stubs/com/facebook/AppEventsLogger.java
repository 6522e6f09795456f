/* Stand-in for the Facebook SDK (headless): app-event logging that sends nothing. */
package com.facebook;

import android.content.Context;

public class AppEventsLogger {

	public static void activateApp(Context context, String applicationId) {
	}
}
