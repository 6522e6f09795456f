/*
 * Contract for entities reporting liveness, visibility, damage and a target angle.
 */
package com.stfalcon.galaxyrecon.bonus;

public interface Combatant {
    boolean isAlive();

    float getTargetAngle();

    float getDamage();

    boolean isVisible();
}
