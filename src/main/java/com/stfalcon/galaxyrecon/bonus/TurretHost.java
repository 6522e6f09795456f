/*
 * Owner contract for Turret: fire rate scales the firing interval, the upgrade multiplier scales
 * ammo counts, and the body supplies coordinates.
 */
package com.stfalcon.galaxyrecon.bonus;

import org.andengine.c.e.a_2;
import org.andengine.c.e.e;

public interface TurretHost {
    float getFireRate();
    float getUpgradeMultiplier();
    float[] getPosition2();
    float getWidth();
    e getBody();
    a_2 getSprite();
    e getLabel();
}
