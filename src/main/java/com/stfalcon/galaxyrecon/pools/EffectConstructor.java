/*
 * Builds the effect MultiPool with eight EffectPools, one for each listed EffectSprite.TYPE and
 * keyed by that type's ordinal. Callers later use the same ordinal to reach the right pool, and
 * EffectPool receives it as its type.
 */
package com.stfalcon.galaxyrecon.pools;

import com.stfalcon.galaxyrecon.objects.guns.EffectSprite;

import org.andengine.util.adt.pool.MultiPool;

public class EffectConstructor extends ObjectConstructor {
    public EffectConstructor() {
        super();
        // The inherited pool field is replaced with a fresh MultiPool before registration.
        pool = new MultiPool<>();

        pool.registerPool(EffectSprite.TYPE.SMALL_EXPLOSION.ordinal(), new EffectPool(EffectSprite.TYPE.SMALL_EXPLOSION.ordinal()));
        pool.registerPool(EffectSprite.TYPE.BLOOD_EXPLOSION.ordinal(), new EffectPool(EffectSprite.TYPE.BLOOD_EXPLOSION.ordinal()));
        pool.registerPool(EffectSprite.TYPE.BLOOD_MARK.ordinal(), new EffectPool(EffectSprite.TYPE.BLOOD_MARK.ordinal()));
        pool.registerPool(EffectSprite.TYPE.BLOOD_HIT_EFFECT.ordinal(), new EffectPool(EffectSprite.TYPE.BLOOD_HIT_EFFECT.ordinal()));
        pool.registerPool(EffectSprite.TYPE.BURN_SPARCLES.ordinal(), new EffectPool(EffectSprite.TYPE.BURN_SPARCLES.ordinal()));
        pool.registerPool(EffectSprite.TYPE.BURN_FIRE.ordinal(), new EffectPool(EffectSprite.TYPE.BURN_FIRE.ordinal()));
        pool.registerPool(EffectSprite.TYPE.DIE_ENEMY.ordinal(), new EffectPool(EffectSprite.TYPE.DIE_ENEMY.ordinal()));
        pool.registerPool(EffectSprite.TYPE.DIE_TOWER.ordinal(), new EffectPool(EffectSprite.TYPE.DIE_TOWER.ordinal()));
    }
}
