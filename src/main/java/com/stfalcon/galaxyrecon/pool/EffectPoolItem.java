/*
 * Builds a new TimedEffect on each create call, choosing its region and second constructor
 * argument from kind and also passing kind itself through. The blood mark and blood hit kinds pick
 * a random region every time, so effects of those kinds can differ from one another.
 */
package com.stfalcon.galaxyrecon.pool;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.BaseEnemy;
import com.stfalcon.galaxyrecon.entity.effect.TimedEffect;

public final class EffectPoolItem extends PoolItem {

    public EffectPoolItem(int kind) {
        super(kind);
    }

    @Override
    public final BaseEnemy create() {
        TimedEffect effect = null;

        // Cases follow the EffectType ordinals.
        switch (this.kind) {
            case 0:
                // The second argument is 70 here, 60 for kinds 1, 2, 6 and 7, and 100 for kinds 3,
                // 4 and 5.
                effect = new TimedEffect(ResourceManager.getInstance().smallExplosionRegion.k(), 70L, this.kind);
                break;
            case 1:
                effect = new TimedEffect(ResourceManager.getInstance().bloodExplosionRegion.k(), 60L, this.kind);
                break;
            case 2:
                // nextInt(3) yields 0 to 2, so bloodMarkRegions must hold at least three entries
                // for get to succeed.
                effect = new TimedEffect(((org.andengine.opengl.c.c.c) ResourceManager.getInstance().bloodMarkRegions.get(GalaxyReconApp.getInstance().random.nextInt(3))).k(), 60L, this.kind);
                break;
            case 3:
                effect = new TimedEffect(((org.andengine.opengl.c.c.c) ResourceManager.getInstance().bloodHitRegions.get(GalaxyReconApp.getInstance().random.nextInt(ResourceManager.getInstance().bloodHitRegions.size()))).k(), 100L, this.kind);
                break;
            case 4:
                // This kind calls l() on its region where every other case calls k().
                effect = new TimedEffect(ResourceManager.getInstance().burnSparklesRegion.l(), 100L, this.kind);
                break;
            case 5:
                effect = new TimedEffect(ResourceManager.getInstance().burnFireRegion.k(), 100L, this.kind);
                break;
            case 6:
                effect = new TimedEffect(ResourceManager.getInstance().dieEnemyRegion.k(), 60L, this.kind);
                break;
            case 7:
                effect = new TimedEffect(ResourceManager.getInstance().dieTowerRegion.k(), 60L, this.kind);
                break;
        }

        // Any kind outside 0 to 7 matches no case, so null is returned.
        return effect;
    }

}
