/*
 * Groups shop contents into untyped lists and a map, each created empty so callers can add to them
 * without a null check.
 */
package com.stfalcon.galaxyrecon.shop2;

import java.util.ArrayList;
import java.util.HashMap;

public final class ShopCatalog
{
	public ArrayList weapons = new ArrayList();
	public ArrayList armors = new ArrayList();
	public ArrayList upgrades = new ArrayList();

	public ArrayList ammo = new ArrayList();

	public ArrayList pickups = new ArrayList();

	public HashMap prices = new HashMap();
}
