/*
 * Reward kinds, usable wherever a Pickup is expected.
 */
package com.stfalcon.galaxyrecon.bonus;

public enum RewardType implements Pickup {
    CASH, GOLD, GUN
}
