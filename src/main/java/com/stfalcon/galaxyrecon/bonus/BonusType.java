/*
 * Bonus kinds an Enemy may carry as its Pickup key.
 */
package com.stfalcon.galaxyrecon.bonus;

public enum BonusType implements Pickup {
    SPEED_BONUS, HEALTH_BONUS, DAMAGE_BONUS, FIRERATE_BONUS, INVISIBLE_BONUS, FREEZE_BONUS, FEAR_BONUS, FRIENDLY_TOWER, CHAOS_BONUS
}
