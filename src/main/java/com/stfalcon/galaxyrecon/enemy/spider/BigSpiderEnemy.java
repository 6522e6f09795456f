/*
 * Defines the large spider as a TowerEnemy. The constructor passes its size and four tuning
 * values, takes its count from the static spawnCount, and sets hit points, leg swing and type id.
 * initSprites stacks a body, a head, a middle part and front and back leg pairs from the big
 * spider regions.
 */
package com.stfalcon.galaxyrecon.enemy.spider;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.enemy.EnemyType;
import com.stfalcon.galaxyrecon.enemy.TowerEnemy;

/**
 * BigSpiderEnemy.
 */
public final class BigSpiderEnemy extends TowerEnemy {
    public static int spawnCount = 3;

    /**
     * Constructor of the Big spider.
     */
    public BigSpiderEnemy() {
        // Uses 15 for all three middle arguments, above the 7, 5 to 15 and 10 passed by the small
        // spiders.
        super(
                74 + 3,
                85 + 2,
                15,
                15,
                15,
                7.0f
        );

        // spawnCount is read once per construction, so changing the static value affects only
        // spiders built later.
        setCount(spawnCount);

        // 30 hit points against 25 for the small spiders; animationSpeed is not set here, so the
        // inherited value stays.
        hitPoints = 30;
        legSwing = secondLegSwing = 8;
        typeId = EnemyType.BIG_SPIDER_ENEMY.ordinal();
    }

    @Override
    public final void stop() {
        E = F = V;
    }

    /**
     * Initialize enemys sprites.
     */
    @Override
    protected final void initSprites() {
        // Create body
        attachPart(ResourceManager.getInstance().bigSpiderBodyRegion, 1, 61);
        // Create head
        attachBackPart(ResourceManager.getInstance().bigSpiderHeadRegion, 17, 0);
        // Create middle part
        attachPart(ResourceManager.getInstance().bigSpiderMiddleRegion, 9, 28);
        // Create front legs
        attachPartPair(ResourceManager.getInstance().bigSpiderFrontLegsRegion, 9, 0, 53, 0);
        // Create back legs
        attachBackPartPair(ResourceManager.getInstance().bigSpiderBackLegsRegion, 0, 35, 58, 35);
    }
}
