/*
 * Defines the simplest nest variant: it passes smaller size values and the simple-prefixed
 * GameBalance values to SwarmSpawner, sets its type id, and draws a body, a side pair and a top
 * from the simple nest regions. It does not override spawnChild, so children are created by
 * whatever SwarmSpawner does, with no type 10 cycle.
 */
package com.stfalcon.galaxyrecon.enemy.nest;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.enemy.EnemyType;
import com.stfalcon.galaxyrecon.enemy.SwarmSpawner;

public class SimpleNestZombieEnemy extends SwarmSpawner {
    public static final String logTag6 = "GalaxyRecon_" + SimpleNestZombieEnemy.class.getName();

    /**
     * SimpleNestZombieEnemy constructor.
     */
    public SimpleNestZombieEnemy() {
        super(
                227,
                157,
                GameBalance.simpleScreenWidthLimit,
                GameBalance.simpleMinCoins,
                GameBalance.simpleMaxCoins,
                GameBalance.simpleBossScale,
                GameBalance.simpleBossOffset,
                11
        );

        typeId = EnemyType.SIMPLE_NEST_ZOMBIE_ENEMY.ordinal();
    }

    @Override
    public final void stop() {
        // This nest uses 140f here, where the other two nests use 250; all three copy V into F.
        E = 140f;
        F = V;
    }

    /**
     * Initialize nest sprites.
     */
    @Override
    protected final void initSprites() {
        // Create main body
        attachPart(ResourceManager.getInstance().simpleNestBodyRegion, 4, 104);
        // Create side parts
        attachPartPair(ResourceManager.getInstance().simpleNestSideRegion, 0, 0, 115, 0);
        // Create top part
        attachBackPart(ResourceManager.getInstance().simpleNestTopRegion, 62, 50);
    }
}
