/*
 * Defines the second small spider as a TowerEnemy. It matches Spider1Enemy in size, hit points,
 * leg swing, animation speed and sprite offsets, and differs in one constructor value, its type id
 * and its texture regions. The constructor takes its count from the static spawnCount, and
 * initSprites stacks a body, a head, a middle part and two leg pairs from the spider2 regions.
 */
package com.stfalcon.galaxyrecon.enemy.spider;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.enemy.EnemyType;
import com.stfalcon.galaxyrecon.enemy.TowerEnemy;

/**
 * Spider2Enemy.
 */
public final class Spider2Enemy extends TowerEnemy {
    public static int spawnCount = 3;

    /**
     * Constructor of the Spider 2.
     */
    public Spider2Enemy() {
        // Same as Spider1Enemy except for the fourth argument, which is 10 here instead of 5.
        super(
                40 + 7,
                45 + 8,
                7,
                10,
                10,
                7.0f
        );

        // spawnCount is read once per construction, so changing it later affects only spiders
        // built afterwards.
        setCount(spawnCount);

        hitPoints = 25;
        legSwing = secondLegSwing = 8;
        animationSpeed = 0.1f;
        typeId = EnemyType.SPIDER_2_ENEMY.ordinal();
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
        attachPart(ResourceManager.getInstance().spider2BodyRegion, 11, 37);
        // Create head
        attachBackPart(ResourceManager.getInstance().spider2HeadRegion, 10, 1);
        // Create middle part
        attachPart(ResourceManager.getInstance().spider2MiddleRegion, 5, 17);
        // Create front legs
        attachPartPair(ResourceManager.getInstance().spider2FrontLegsRegion, 5, 0, 32, 0);
        // Create back legs
        attachBackPartPair(ResourceManager.getInstance().spider2BackLegsRegion, 0, 22, 35, 22);
    }
}
