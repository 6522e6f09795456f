/*
 * Player weapon constants; AudioManager stores gun sounds under all except SPITFIRE.
 */
package com.stfalcon.galaxyrecon.factory;

public enum PlayerWeapon implements Weapon {
    PISTOL, SHOTGUN, UZI, LAUNCHER, LASER, SPITFIRE, BFG, MINE_PLANTER;
}
