/*
 * Defines the third small spider as a TowerEnemy. It shares size, hit points, leg swing, animation
 * speed and sprite offsets with the other two small spiders. The constructor takes its count from
 * the static spawnCount, and initSprites stacks a body, a head, a middle part and two leg pairs
 * from the spider3 regions.
 */
package com.stfalcon.galaxyrecon.enemy.spider;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.enemy.EnemyType;
import com.stfalcon.galaxyrecon.enemy.TowerEnemy;

/**
 * Spider3Enemy.
 */
public final class Spider3Enemy extends TowerEnemy {
    public static int spawnCount = 3;

    /**
     * Constructor of the Spider 3.
     */
    public Spider3Enemy() {
        // Differs from Spider1Enemy in the fourth argument, 15 instead of 5, and in the last
        // argument, 9.0f instead of 7.0f.
        super(
                40 + 7,
                45 + 8,
                7,
                15,
                10,
                9.0f
        );

        // spawnCount is read once per construction, so changing it affects only spiders built
        // later.
        setCount(spawnCount);

        hitPoints = 25;
        legSwing = secondLegSwing = 8;
        animationSpeed = 0.1f;
        typeId = EnemyType.SPIDER_3_ENEMY.ordinal();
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
        attachPart(ResourceManager.getInstance().spider3BodyRegion, 11, 37);
        // Create head
        attachBackPart(ResourceManager.getInstance().spider3HeadRegion, 10, 1);
        // Create middle part
        attachPart(ResourceManager.getInstance().spider3MiddleRegion, 5, 17);
        // Create front legs
        attachPartPair(ResourceManager.getInstance().spider3FrontLegsRegion, 5, 0, 32, 0);
        // Create back legs
        attachBackPartPair(ResourceManager.getInstance().spider3BackLegsRegion, 0, 22, 35, 22);
    }
}
