/*
 * Enemy weapon constants; as Weapon values they key gun sounds.
 */
package com.stfalcon.galaxyrecon.factory;

public enum EnemyGun implements Weapon {
    BOSS_MUCUS_GUN,
    SPIDER_GUN;


}
