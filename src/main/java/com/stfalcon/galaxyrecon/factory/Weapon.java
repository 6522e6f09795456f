package com.stfalcon.galaxyrecon.factory;

/**
 * Common type of player and enemy weapons, used as the key for weapon sounds.
 */
public interface Weapon {

}
