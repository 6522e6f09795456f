package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.factory.EnemyTable;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;

/**
 * Runnable that creates one enemy per id of the TimedPoint at action.index in the wave's paths,
 * all at that point's position, each owned by the wave with AI off.
 */
final class SpawnTaskB implements Runnable {
    final SpawnActionB action;

    SpawnTaskB(SpawnActionB action) {
        this.action = action;
    }

    public final void run() {
        // An empty id list spawns nothing; ids [3, 3, 7] make two type-3 enemies and one type-7.
        for (int i = 0; i < ((TimedPoint)this.action.wave.paths.get(this.action.index)).getIds().size(); ++i) {
            BaseEnemy2 enemy = EnemyTable.createEnemy(((TimedPoint)this.action.wave.paths.get(this.action.index)).getX(), ((TimedPoint)this.action.wave.paths.get(this.action.index)).getY(), ((Integer)((TimedPoint)this.action.wave.paths.get(this.action.index)).getIds().get(i)).intValue());
            enemy.owner = this.action.wave;
            enemy.deactivateAi();
            this.action.level.addEnemy(enemy);
        }

    }
}
