/*
 * Four armor grades; HullFactory.buildHull picks one per tier, and Hull stores it.
 */
package com.stfalcon.galaxyrecon.entity.hull;

public enum ArmorLevel {
	EMPTY, LIGHT, MEDIUM, HEAVY
}
