/*
 * Maps an ArmorItem to hull graphics and to a configured Hull, reading region fields from the
 * ResourceManager singleton. getTexture keys on the item's weaponType and, only for EMPTY, also on
 * its tier; buildHull keys on tier alone and ignores weaponType, so for one item the two methods
 * can pick regions from different tiers. Every buildHull branch creates the Hull, overwrites its
 * stats and barrel values, then sets all four mounts and the lower texture.
 */
package com.stfalcon.galaxyrecon.entity.hull;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.shop2.ArmorItem;

import org.andengine.opengl.c.c.b_2;

public final class HullFactory {
	public static int defaultSize = 75;

	public static b_2 getTexture(ArmorItem armorItem) {
		b_2 region;
		// Switching on a null weaponType throws NullPointerException before any case is tried, so
		// the outer default is reached only by an enum constant not listed here.
		switch (armorItem.weaponType) {
			case LIGHT:
				region = ResourceManager.getInstance().hull1CenterRegion;
				break;
			case MEDIUM:
				region = ResourceManager.getInstance().hull2CenterRegion;
				break;
			case HEAVY:
				region = ResourceManager.getInstance().hull3CenterRegion;
				break;
			case EMPTY:
				// For EMPTY, tiers 0 to 3 select their own empty region; any other tier, such as 5
				// or -1, falls back to the tier-0 empty region.
				switch (armorItem.tier) {
					case 0:
						region = ResourceManager.getInstance().hull0EmptyRegion;
						break;
					case 1:
						region = ResourceManager.getInstance().hull1EmptyRegion;
						break;
					case 2:
						region = ResourceManager.getInstance().hull2EmptyRegion;
						break;
					case 3:
						region = ResourceManager.getInstance().hull3EmptyRegion;
						break;
					default:
						region = ResourceManager.getInstance().hull0EmptyRegion;
						break;
				}
				break;
			default:
				region = ResourceManager.getInstance().hull0EmptyRegion;
				break;
		}
		return region;
	}

	public static Hull buildHull(ArmorItem armorItem) {
		Hull hull;
		// Only tiers 1, 2 and 3 have dedicated branches; tier 0, negative and higher tiers all get
		// the default EMPTY hull, so tier 4 yields weaponId 0 and slotCount 12.
		switch (armorItem.tier) {
			case 1:
				hull = new Hull(15, ArmorLevel.LIGHT);
				// Stats are assigned after the constructor, replacing Hull's defaults of 100
				// health and 12 slots.
				hull.maxHealth = 81f;
				hull.health = 147f;
				hull.slotCount = 10;
				hull.barrelX = -18f;
				hull.barrelY = 25f;
				hull.barrelAngle = -1f;
				hull.setCenterMount(ResourceManager.getInstance().hull1CenterRegion);
				hull.setFrontMount(ResourceManager.getInstance().hull1FrontRegion, 13f, -55f);
				// Left and right mounts share one side region and the same y offset, differing
				// only in x.
				hull.setLeftMount(ResourceManager.getInstance().hull1SideRegion, 43f, 57f);
				hull.setRightMount(ResourceManager.getInstance().hull1SideRegion, 13f, 57f);
				hull.setTexture(ResourceManager.getInstance().hull1LowerRegion, 17f, 86f);
				break;
			case 2:
				hull = new Hull(30, ArmorLevel.MEDIUM);
				hull.maxHealth = 91f;
				hull.health = 145f;
				hull.slotCount = 9;
				hull.barrelX = -15f;
				hull.barrelY = 36f;
				hull.barrelAngle = 0f;
				hull.setCenterMount(ResourceManager.getInstance().hull2CenterRegion);
				hull.setFrontMount(ResourceManager.getInstance().hull2FrontRegion, 18f, -51f);
				hull.setLeftMount(ResourceManager.getInstance().hull2SideRegion, 50f, 50f);
				hull.setRightMount(ResourceManager.getInstance().hull2SideRegion, 22f, 50f);
				hull.setTexture(ResourceManager.getInstance().hull2LowerRegion, 26f, 90f);
				break;
			case 3:
				hull = new Hull(45, ArmorLevel.HEAVY);
				hull.maxHealth = 114f;
				hull.health = 160f;
				hull.slotCount = 8;
				hull.barrelX = -13f;
				hull.barrelY = 54f;
				hull.barrelAngle = 12f;
				hull.setCenterMount(ResourceManager.getInstance().hull3CenterRegion);
				hull.setFrontMount(ResourceManager.getInstance().hull3FrontRegion, 27f, -39f);
				hull.setLeftMount(ResourceManager.getInstance().hull3SideRegion, 60f, 65f);
				hull.setRightMount(ResourceManager.getInstance().hull3SideRegion, 27f, 65f);
				hull.setTexture(ResourceManager.getInstance().hull3LowerRegion, 22f, 93f);
				break;
			default:
				hull = new Hull(0, ArmorLevel.EMPTY);
				hull.maxHealth = 74f;
				hull.health = 135f;
				hull.slotCount = 12;
				hull.barrelX = -17f;
				hull.barrelY = 18f;
				hull.barrelAngle = -3f;
				hull.setCenterMount(ResourceManager.getInstance().hull0CenterRegion);
				hull.setFrontMount(ResourceManager.getInstance().hull0FrontRegion, 11f, -51f);
				hull.setLeftMount(ResourceManager.getInstance().hull0SideRegion, 37f, 54f);
				hull.setRightMount(ResourceManager.getInstance().hull0SideRegion, 15f, 54f);
				hull.setTexture(ResourceManager.getInstance().hull0LowerRegion, 15f, 77f);
		}
		return hull;
	}
}
