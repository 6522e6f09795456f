/*
 * Stationary enemy that spawns children of the type held in spawnLimit. onUpdate pins its physics
 * body, attaches pulse and spin modifiers on the first unstunned update after initialize or a
 * stun, and calls spawnChild once spawnInterval seconds have passed while spawnCount is at most
 * 10. Each child links back through parent, so DeathCleanupTask can lower spawnCount when it dies.
 * Stun removes the stored modifiers and clears readyToSpawn so they are rebuilt afterwards.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.factory.EnemyTable;

/**
 * An immobile enemy that periodically spawns child enemies.
 */
public abstract class SwarmSpawner extends BaseEnemy2 {
    public static final String LOG_TAG = "GalaxyRecon_" + SwarmSpawner.class.getName();
    /**
     * Passed to setTier in the constructor of every spawner.
     */
    public static int DEFAULT_SIZE = 6;
    // Time of the last spawn
    protected float lastSpawnTime = game.elapsedTime;
    // Number of spawned children that are still alive.
    public int spawnCount = 0;
    // Whether the idle animations are running.
    protected boolean readyToSpawn = true;
    // The enemy type this spawner will spawn
    protected int spawnLimit;
    // The interval in seconds at which minions are spawned
    protected float spawnInterval;
    /**
     * Kept so the stunned branch can remove the same modifier instances it attached.
     */
    private org.andengine.c.a.h pulseModifier;
    private org.andengine.c.a.h spinModifier;
    private org.andengine.c.a.h counterSpinModifier;

    public SwarmSpawner(float pX, float pY, int enemyType, int attackType, int size, float width,
                        float height, int spawnLimit) {
        super(pX, pY, enemyType, attackType, size, width, height);
        setTier(DEFAULT_SIZE);
        this.spawnLimit = spawnLimit;
        this.solid = true;
        this.speed = 200;
        this.range = 160;
        this.sightRange = 60;
        this.damage = 2;
        this.health = 50;
        this.maxHealth = 100;
        this.spawnInterval = 2f;

        // Easy mode quarters lifeSpan and turnRate, e.g. a turnRate of 8 becomes 2.
        if (game.easyMode) {
            lifeSpan /= 4;
            turnRate /= 4f;
        }
    }

    @Override
    public final void initialize(float pX, float pY) {
        super.initialize(pX, pY);
        // Cleared so the next unstunned update attaches fresh modifiers; lastSpawnTime is reset so
        // the first child waits a full interval.
        this.readyToSpawn = false;
        this.spawnCount = 0;
        this.lastSpawnTime = game.elapsedTime;
    }

    @Override
    protected final void setupDefaults() {
        // The health bar width is half the spawner width, truncated, e.g. 75 gives 37.
        createHealthBar((int) (this.width * 0.5f));
    }

    @Override
    protected final void onUpdate() {
        // Velocity is zeroed on every update, keeping the body in place whatever pushes it.
        physicsBody.setLinearVelocity(0.0f, 0.0f);

        if (!stunned) {
            if (!readyToSpawn) {
                if (bodySprite != null) {
                    // A new modifier is built each time readyToSpawn is false, replacing the
                    // stored reference.
                    pulseModifier = new org.andengine.c.a.h(new org.andengine.c.a.p(
                            new org.andengine.c.a.o(0.5f, 1f, 1.15f),
                            new org.andengine.c.a.o(0.5f, 1.15f, 1f)));
                    bodySprite.a(pulseModifier);
                }
                if (this.frontPart != null) {
                    spinModifier = new org.andengine.c.a.h(new org.andengine.c.a.p(
                            new org.andengine.c.a.n(0.5f, 0f, 10f),
                            new org.andengine.c.a.n(0.5f, 10f, 0f)));

                    frontPart.a(spinModifier);
                }
                if (this.backPart != null) {
                    counterSpinModifier = new org.andengine.c.a.h(new org.andengine.c.a.p(
                            new org.andengine.c.a.n(0.5f, 0f, -10f),
                            new org.andengine.c.a.n(0.5f, -10f, 0f)));

                    backPart.a(counterSpinModifier);
                }
                readyToSpawn = true;
            }
            // Spawn a child once per interval while few enough children are alive.
            if (game.elapsedTime - lastSpawnTime > spawnInterval && spawnCount <= 10) {
                // The check above allows a spawn at spawnCount 10, so the count can reach 11
                // before spawning pauses; the stamp is set after each spawn so intervals count
                // from it.
                spawnChild();
                lastSpawnTime = game.elapsedTime;
            }
        } else {
            if (bodySprite != null) {
                bodySprite.b(pulseModifier);
            }
            if (this.frontPart != null) {
                frontPart.b(spinModifier);
            }
            if (this.backPart != null) {
                backPart.b(counterSpinModifier);
            }
            // Clearing the flag makes the first update after the stun attach new modifiers.
            this.readyToSpawn = false;
        }
    }

    /**
     * Creates a child enemy and registers it with the game.
     */
    protected void spawnChild() {
        // The child's type comes from spawnLimit, and it is placed half a width and one full
        // height from the coordinates read by aa() and ab(), e.g. +32 and +48 for a 64 by 48
        // spawner.
        BaseEnemy2 enemy = EnemyTable.createEnemy(this.aa() + this.width / 2,
                this.ab() + this.height, spawnLimit);
        // parent lets DeathCleanupTask decrement this spawner's spawnCount when the child dies.
        enemy.parent = this;
        enemy.reversed = this.reversed;
        enemy.counted = this.counted;
        // Counted children raise game.enemies.count, and DeathCleanupTask later removes counted
        // enemies from game.enemies.
        if (enemy.counted) {
            game.enemies.count++;
        }
        game.enemies.add(enemy);
        spawnCount++;
    }

    /**
     * Empty overrides make the spawner ignore chaos and fear.
     */
    @Override
    public final void activateChaos() {
    }

    @Override
    public final void activateFear() {
    }

    // ============ When the health is depleted ===========

    @Override
    protected final void onReset() {
        super.onReset();
        // Achievement progress is added on every reset of a spawner, which DeathCleanupTask
        // performs on death.
        GameDataManager.getInstance()
                .incrementProgress(
                        GalaxyReconApp.getInstance().getString(R.string.achievement_id_swarm_control));
    }
}
