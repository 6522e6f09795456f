/*
 * Defines a nest enemy with the same size, GameBalance values, stop values and sprite offsets as
 * FastNestZombieEnemy. It differs in its last constructor argument (13), its type id and its
 * texture regions. spawnChild builds each child through EnemyTable at aa() + V / 2, ab() + U,
 * passes on isCounted, the spawner link and the route, and adds the child to the level. It then
 * stamps lastSpawnTime and raises spawnCount, with spawnCounter choosing the child type across
 * calls.
 */
package com.stfalcon.galaxyrecon.enemy.nest;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.factory.EnemyTable;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;
import com.stfalcon.galaxyrecon.enemy.EnemyType;
import com.stfalcon.galaxyrecon.enemy.SwarmSpawner;
import com.stfalcon.galaxyrecon.scene.GameScene;

public class SlowNestZombieEnemy extends SwarmSpawner {
    public static final String logTag7 = "GalaxyRecon_" + SlowNestZombieEnemy.class.getName();

    public static int margin = 6;

    /**
     * This counter is protected, unlike the private one in FastNestZombieEnemy, so subclasses can
     * read or reset the cycle, which runs from 0 to 5.
     */
    protected int spawnCounter;

    /**
     * SlowNestZombieEnemy constructor.
     */
    public SlowNestZombieEnemy() {
        super(
                444,
                269,
                GameBalance.screenWidthLimit,
                GameBalance.minCoins,
                GameBalance.maxCoins,
                GameBalance.bossScale,
                GameBalance.bossOffset,
                13
        );

        // The id comes from the enum's declaration order, so reordering EnemyType changes it.
        typeId = EnemyType.SLOW_NEST_ZOMBIE_ENEMY.ordinal();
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
        // Starting from 0, calls one to five create childType and raise the counter. The sixth
        // call creates type 10 and resets the counter to 0.
        if (spawnCounter != 5) {
            enemy = EnemyTable.createEnemy(this.aa() + V / 2, this.ab() + U, childType);
            spawnCounter++;
        } else {
            enemy = EnemyTable.createEnemy(this.aa() + V / 2, this.ab() + U, 10);
            spawnCounter = 0;
        }

        enemy.isCounted = isCounted;
        // Only counted nests add their children to the level's enemyCount, one per spawn.
        if (isCounted)
            levelManager.stats.enemyCount++;
        enemy.spawner = this;
        enemy.route = route;

        // Add this enemy in the scene
        GameScene.attachCamera().level.a(enemy);

        // The timestamp comes from the scene's elapsedTime at the moment this child is attached.
        lastSpawnTime = GameScene.attachCamera().elapsedTime;
        spawnCount++;
    }

    /**
     * Init enemy sprite.
     */
    @Override
    protected final void initSprites() {
        // Create main body
        this.attachPart(ResourceManager.getInstance().slowNestBodyRegion, 5.0f, 194.0f);
        // Create side parts
        this.attachPartPair(ResourceManager.getInstance().slowNestSideRegion, 3.0f, 0, 248, 0);
        // Create top part
        this.attachBackPart(ResourceManager.getInstance().slowNestTopRegion, 146, 32);
    }
}
