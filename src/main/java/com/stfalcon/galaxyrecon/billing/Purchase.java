/* Stand-in for the in-app billing helper (no Play store here): one bought item. */
package com.stfalcon.galaxyrecon.billing;

public class Purchase {

	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "Purchase: " + sku;
	}
}
