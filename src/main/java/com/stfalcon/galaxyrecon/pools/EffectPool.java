/*
 * Builds effect sprites for one effect kind per pool: the constructor fixes the kind, and getType,
 * called by ObjectPool when the pool has no spare item, deep-copies the matching region from
 * ResourcesManager and wraps it in an EffectSprite tagged with that kind.
 */
package com.stfalcon.galaxyrecon.pools;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.PoolSprite;
import com.stfalcon.galaxyrecon.objects.guns.EffectSprite;

public class EffectPool extends ObjectPool {

    public EffectPool(int pType) {
        super(pType);
    }

    @Override
    public PoolSprite getType() {
        // Kinds outside 0 to 7 leave this null, so the pool hands out null for them.
        PoolSprite pPoolSprite = null;
        switch (type) {
            case 0:
                // deepCopy gives each sprite its own region object rather than the one held by
                // ResourcesManager.
                pPoolSprite = new EffectSprite(ResourcesManager.getInstance().smallExplosionRegion.deepCopy(), 70, type);
                break;

            case 1:
                pPoolSprite = new EffectSprite(ResourcesManager.getInstance().bloodAnimationOnHit.deepCopy(), 60, type);
                break;

            case 2:
                // The variant is picked once per allocation, here from indices 0 to 2 via
                // nextInt(3) and in case 3 from the whole list by its size, so a reused sprite
                // keeps the variant it was built with.
                pPoolSprite = new EffectSprite(ResourcesManager.getInstance().bloodMarkRegions.get(GalaxyReconApp.getInstance().random.nextInt(3)).deepCopy(), 60, type);
                break;

            case 3:
                pPoolSprite = new EffectSprite(ResourcesManager.getInstance().bloodHitArrayRegion.get(GalaxyReconApp.getInstance().
                        random.nextInt(ResourcesManager.getInstance().bloodHitArrayRegion.size())).deepCopy(), 100, type);
                break;

            case 4:
                pPoolSprite = new EffectSprite(ResourcesManager.getInstance().burnSparkles.deepCopy(), 100, type);
                break;

            case 5:
                pPoolSprite = new EffectSprite(ResourcesManager.getInstance().fireRegion.deepCopy(), 100, type);
                break;

            case 6:
                pPoolSprite = new EffectSprite(ResourcesManager.getInstance().zombieDeathRegion.deepCopy(), 60, type);
                break;

            case 7:
                pPoolSprite = new EffectSprite(ResourcesManager.getInstance().explosionRegion.deepCopy(), 60, type);
                break;
        }
        return pPoolSprite;
    }

    @Override
    public String test() {
        return String.valueOf(type);
    }
}
