/*
 * Kinds of visual effect: explosions, blood, burning, and enemy or tower deaths.
 */
package com.stfalcon.galaxyrecon.entity.effect;

public enum EffectType {
   SMALL_EXPLOSION, BLOOD_EXPLOSION, BLOOD_MARK, BLOOD_HIT_EFFECT, BURN_SPARCLES, BURN_FIRE, DIE_ENEMY, DIE_TOWER;

}
