/* Stand-in for the in-app billing helper (no Play store here): the listener told when billing setup ends. */
package com.stfalcon.galaxyrecon.billing;

public interface OnIabSetupFinishedListener {
	void onIabSetupFinished(IabResult result);
}
