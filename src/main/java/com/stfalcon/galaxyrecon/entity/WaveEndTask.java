package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.entity.obstacle.Barrier;
import com.stfalcon.galaxyrecon.scene.GameScene;

import java.util.Iterator;

/**
 * Runnable that shuts down a WaveSpawner. It resets its state, then resets and removes from the
 * scene's wave manager each Barrier in spawned, and finally hides the spawner and its arrow.
 */
final class WaveEndTask implements Runnable {
    final WaveSpawner spawner;

    WaveEndTask(WaveSpawner spawner) {
        this.spawner = spawner;
    }

    public final void run() {
        this.spawner.resetState();
        Iterator iterator = this.spawner.spawned.iterator();
        while (iterator.hasNext()) {
            // Every element of spawned must be a Barrier, or this cast throws.
            Barrier barrier = (Barrier) iterator.next();
            barrier.resetBody();
            GameScene.attachCamera().waveManager.remove(barrier);
        }

        this.spawner.markHidden();
        this.spawner.hideArrow();
        // The arrow may be null, so both calls on it are guarded.
        if (this.spawner.arrow != null) {
            this.spawner.arrow.d();
            this.spawner.arrow.av();
        }

    }
}
