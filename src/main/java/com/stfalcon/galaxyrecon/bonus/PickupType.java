/*
 * Collectible drop categories, from CASH and GOLD through GUN and bonus effects to FRIENDLY_TOWER.
 */
package com.stfalcon.galaxyrecon.bonus;

public enum PickupType {
    CASH,
    GOLD,
    GUN,
    SPEED_BONUS,
    HEALTH_BONUS,
    DAMAGE_BONUS,
    FIRERATE_BONUS,
    INVISIBLE_BONUS,
    FREEZE_BONUS,
    FEAR_BONUS,
    FRIENDLY_TOWER,
    CHAOS_BONUS
}
