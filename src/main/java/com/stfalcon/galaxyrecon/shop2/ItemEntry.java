/*
 * Plain holder of a label with its cost, quantity and tier, with no behaviour.
 */
package com.stfalcon.galaxyrecon.shop2;

public final class ItemEntry
{
	public String label;
	public int cost;
	public int quantity;
	public int tier;
}
