/* Stand-in for the in-app billing helper (no Play store here): the listener told when a bought item has been consumed. */
package com.stfalcon.galaxyrecon.billing;

public interface OnConsumeFinishedListener {
	void onConsumeFinished(Purchase purchase, IabResult result);
}
