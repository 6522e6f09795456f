/*
 * Defines a nest enemy on top of SwarmSpawner, with a fixed size and the shared GameBalance coin,
 * scale and offset values. Its spawnChild override creates each child through EnemyTable at aa() +
 * V / 2, ab() + U. The child gets the nest's isCounted flag, spawner link and route, and is added
 * to the current level through GameScene.attachCamera(). The nest then records lastSpawnTime and
 * raises spawnCount. The per-instance spawnCounter carries state between calls to choose the child
 * type.
 */
package com.stfalcon.galaxyrecon.enemy.nest;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.factory.EnemyTable;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;
import com.stfalcon.galaxyrecon.enemy.EnemyType;
import com.stfalcon.galaxyrecon.enemy.SwarmSpawner;
import com.stfalcon.galaxyrecon.scene.GameScene;

public class FastNestZombieEnemy extends SwarmSpawner {
    public static final String logTag5 = "GalaxyRecon_" + FastNestZombieEnemy.class.getName();

    public static int margin = 6;

    /**
     * Counts childType spawns since the last type 10 child, cycling from 0 to 5, and starts at 0
     * by Java default.
     */
    private int spawnCounter;

    /**
     * FastNestZombieEnemy constructor.
     */
    public FastNestZombieEnemy() {
        super(
                444, 269,
                GameBalance.screenWidthLimit,
                GameBalance.minCoins,
                GameBalance.maxCoins,
                GameBalance.bossScale,
                GameBalance.bossOffset,
                12
        );

        // ordinal() follows declaration order in EnemyType, so reordering that enum changes the id
        // stored here.
        typeId = EnemyType.FAST_NEST_ZOMBIE_ENEMY.ordinal();
    }

    @Override
    public final void stop() {
        E = 250;
        F = V;
    }

    @Override
    protected final void spawnChild() {
        // Ask level to spawn 'Child' enemy; every sixth child is of type 10
        BaseEnemy2 enemy;
        // Calls one to five take this branch and raise the counter to 5; the sixth call takes the
        // else branch and resets it, so the cycle repeats.
        if (spawnCounter != 5) {
            enemy = EnemyTable.createEnemy(this.aa() + V / 2, this.ab() + U, childType);
            spawnCounter++;
        } else {
            enemy = EnemyTable.createEnemy(this.aa() + V / 2, this.ab() + U, 10);
            spawnCounter = 0;
        }

        enemy.isCounted = isCounted;
        // A child is counted exactly when its nest is, and each counted child adds one to the
        // level's enemyCount when it spawns.
        if (isCounted)
            levelManager.stats.enemyCount++;
        enemy.spawner = this;
        enemy.route = route;

        // Add this enemy in the scene
        GameScene.attachCamera().level.a(enemy);

        // Both spawn fields are updated for type 10 children as well as ordinary ones.
        lastSpawnTime = GameScene.attachCamera().elapsedTime;
        spawnCount++;
    }

    /**
     * Init enemy sprite.
     */
    @Override
    protected final void initSprites() {
        // Create main body
        attachPart(ResourceManager.getInstance().fastNestBodyRegion, 5.0f, 194.0f);
        // Create side parts
        attachPartPair(ResourceManager.getInstance().fastNestSideRegion, 3.0f, 0, 248, 0);
        // Create top part
        attachBackPart(ResourceManager.getInstance().fastNestTopRegion, 146, 32);
    }
}
