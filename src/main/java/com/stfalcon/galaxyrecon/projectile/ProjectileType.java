/*
 * Each projectile stores one ordinal here as its index, and cardPool is keyed by it.
 */
package com.stfalcon.galaxyrecon.projectile;

public enum ProjectileType {
	SIMPLE,
	ZOMBIE_GREEN_VOMMIT,
	LASER,
	BFG,
	ENEMY_ROCKET,
	FIRE,
	GRENADE,
	MINE,
	WEB,
	LAUNCHER_GRENADE,
	ZOMBIE_HAND_GRENADE,
	ZOMBIE_THROWING_TRAP,
	ZOMBIE_TRAP;
}
