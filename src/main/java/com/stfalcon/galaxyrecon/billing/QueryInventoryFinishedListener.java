/* Stand-in for the in-app billing helper (no Play store here): the listener told the player's owned items. */
package com.stfalcon.galaxyrecon.billing;

public interface QueryInventoryFinishedListener {
	void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
