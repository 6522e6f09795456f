/*
 * Runnable that spawns the WaveSpawner's current TimedPoint and schedules the next point in the
 * same wave. Points with positive progress go through the level's spawnAfterDelay; others are
 * created at once with AI off and the spawner as owner. The next point is then loaded either after
 * its own time, through a TimerHandler and SpawnTaskCallback, or straight away, which posts this
 * task again.
 */
package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.factory.EnemyTable;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.engine.handler.timer.TimerHandler;

final class SpawnTask implements Runnable {
    final WaveSpawner spawner;

    SpawnTask(WaveSpawner spawner) {
        this.spawner = spawner;
    }

    public final void run() {
        // Does nothing once waveIndex is past the last wave or no spawn is loaded, which ends the
        // chain.
        if (this.spawner.waveIndex < this.spawner.waves.size() && this.spawner.currentSpawn != null) {
            if (this.spawner.currentSpawn.getProgress() > 0.0D) {
                GameScene.attachCamera().level.spawnAfterDelay(this.spawner.currentSpawn.getX(), this.spawner.currentSpawn.getY(), (float) this.spawner.currentSpawn.getProgress(), this.spawner.currentSpawn.getIds(), this.spawner);
            } else {
                for (int i = 0; i < this.spawner.currentSpawn.getIds().size(); ++i) {
                    BaseEnemy2 enemy = EnemyTable.createEnemy(this.spawner.currentSpawn.getX(), this.spawner.currentSpawn.getY(), ((Integer) this.spawner.currentSpawn.getIds().get(i)).intValue());
                    enemy.deactivateAi();
                    enemy.owner = this.spawner;
                    GameScene.attachCamera().level.addEnemy(enemy);
                }
            }

            // Schedules only when a later point exists in the current wave; after the last point
            // the chain stops here until advanceWave starts the next wave.
            if (this.spawner.spawnIndex + 1 < ((WaveGroup) this.spawner.waves.get(this.spawner.waveIndex)).getSpawns().size()) {
                // A time of 0 means no wait: loadNextSpawn and spawnNext post a fresh SpawnTask at
                // once instead of registering a timer.
                if (((TimedPoint) ((WaveGroup) this.spawner.waves.get(this.spawner.waveIndex)).getSpawns().get(this.spawner.spawnIndex + 1)).getTime() > 0L) {
                    GameScene.attachCamera().registerUpdateHandler(new TimerHandler(((TimedPoint) ((WaveGroup) this.spawner.waves.get(this.spawner.waveIndex)).getSpawns().get(this.spawner.spawnIndex + 1)).getTime(), new SpawnTaskCallback(this)));
                } else {
                    this.spawner.loadNextSpawn();
                    this.spawner.spawnNext();
                }
            }
        }

    }
}
