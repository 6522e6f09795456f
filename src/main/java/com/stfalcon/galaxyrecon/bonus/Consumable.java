/*
 * Shop consumable kinds; ConsumableShopItem switches on each for price, name, limit and
 * availability.
 */
package com.stfalcon.galaxyrecon.bonus;

public enum Consumable {
    STIMPACK,
    GRENADE,
    AMMO,
    DAMAGE,
    FIRERATE,
    REVIVE
}
