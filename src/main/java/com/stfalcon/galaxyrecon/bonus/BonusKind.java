/*
 * Bonus categories; each constant's laidDown and activated flags are single app-wide mutable
 * values, since enum constants are shared instances.
 */
package com.stfalcon.galaxyrecon.bonus;

public enum BonusKind {
    SPEED,
    DAMAGE,
    FIRE_RATE,
    SHOW_ENEMIES_HEALTH,
    REGENERATION,
    LONGER_BONUSES_LAYING,
    LONGER_BONUSES_ACTIVE_DURATION,
    INCREASE_HOLDER,
    FULL_HEATH;

    public boolean laidDown = false;
    public boolean activated = false;
}
