/*
 * Plain record of one shop entry's display and stock values; bonus, stock and ammoCount start at
 * zero and selected starts false.
 */
package com.stfalcon.galaxyrecon.shop2;

public final class ShopItemInfo
{
	public String name;
	public String description;
	public int price;
	public int bonus = 0;
	public int stock = 0;
	public int level;

	public boolean unlocked;

	public boolean selected = false;

	public int ammoCount = 0;

	public int slot;
}
