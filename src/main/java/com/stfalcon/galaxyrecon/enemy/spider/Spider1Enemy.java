/*
 * Defines the first small spider as a TowerEnemy. The constructor passes its size and four tuning
 * values, takes its count from the static spawnCount, and sets hit points, leg swing, animation
 * speed and type id. initSprites stacks a body, a head, a middle part and two leg pairs from the
 * spider1 regions, at the same offsets as the other two small spiders.
 */
package com.stfalcon.galaxyrecon.enemy.spider;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.enemy.EnemyType;
import com.stfalcon.galaxyrecon.enemy.TowerEnemy;

/**
 * Spider1Enemy.
 */
public final class Spider1Enemy extends TowerEnemy {
    public static int spawnCount = 3;

    /**
     * Constructor of the Spider 1.
     */
    public Spider1Enemy() {
        // Among the three small spiders, only the fourth argument differs (5 here, 10 and 15 in
        // the others), plus Spider3Enemy's last value of 9.0f.
        super(
                40 + 7,
                45 + 8,
                7,
                5,
                10,
                7.0f
        );

        // spawnCount is read once here, so later changes affect only spiders built afterwards.
        setCount(spawnCount);

        hitPoints = 25;
        legSwing = secondLegSwing = 8;
        animationSpeed = 0.1f;
        typeId = EnemyType.SPIDER_1_ENEMY.ordinal();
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
        attachPart(ResourceManager.getInstance().spider1BodyRegion, 11, 37);
        // Create head
        attachBackPart(ResourceManager.getInstance().spider1HeadRegion, 10, 1);
        // Create middle part
        attachPart(ResourceManager.getInstance().spider1MiddleRegion, 5, 17);
        // Create front legs
        attachPartPair(ResourceManager.getInstance().spider1FrontLegsRegion, 5, 0, 32, 0);
        // Create back legs
        attachBackPartPair(ResourceManager.getInstance().spider1BackLegsRegion, 0, 22, 35, 22);
    }
}
