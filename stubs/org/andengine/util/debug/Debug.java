/* Stand-in for AndEngine (headless): org.andengine.util.debug.Debug, logs to android.util.Log (to System.err where Log is not there). */
package org.andengine.util.debug;

public final class Debug {
	private static final String TAG = "AndEngine";

	private Debug() {
	}

	public static void e(final Throwable pThrowable) {
		try {
			android.util.Log.e(Debug.TAG, Debug.TAG, pThrowable);
		} catch(final Throwable t) {
			pThrowable.printStackTrace();
		}
	}
}
