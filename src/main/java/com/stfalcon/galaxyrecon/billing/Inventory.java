/* Stand-in for the in-app billing helper (no Play store here): the items the player owns. Here
 * the player owns none. */
package com.stfalcon.galaxyrecon.billing;

public class Inventory {

	public Purchase getPurchase(String sku) {
		return null;
	}
}
