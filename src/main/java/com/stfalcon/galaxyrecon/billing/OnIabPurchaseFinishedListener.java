/* Stand-in for the in-app billing helper (no Play store here): the listener told when a purchase flow ends. */
package com.stfalcon.galaxyrecon.billing;

public interface OnIabPurchaseFinishedListener {
	void onIabPurchaseFinished(IabResult result, Purchase purchase);
}
