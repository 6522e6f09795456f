/*
 * Plain holder for one slot's index, visibility, title, target Planet, icon name and an untyped
 * entries list that starts empty.
 */
package com.stfalcon.galaxyrecon.shop2;

import com.stfalcon.galaxyrecon.core.Planet;

import java.util.ArrayList;

public final class WeaponSlot
{
	public int slotIndex;
	public boolean visible;
	public boolean enabled;
	public String title;
	public Planet target;

	public String iconName;

	public ArrayList entries = new ArrayList();
}
