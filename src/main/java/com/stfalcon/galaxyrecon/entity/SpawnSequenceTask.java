package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.factory.EnemyTable;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;

/**
 * Runnable that creates the enemy for its SpawnSequence's current id at the sequence's x and y,
 * post-increments the index and adds the enemy to the level.
 */
final class SpawnSequenceTask implements Runnable {
    final SpawnSequence sequence;

    SpawnSequenceTask(SpawnSequence sequence) {
        this.sequence = sequence;
    }

    public final void run() {
    	BaseEnemy2 enemy = EnemyTable.createEnemy(this.sequence.x, this.sequence.y, ((Integer) this.sequence.list.get(this.sequence.index++)).intValue());
        // With an owner, the enemy's AI is turned off and it is tied to that Updatable; without
        // one it keeps its AI.
        if (this.sequence.owner != null) {
            enemy.deactivateAi();
            enemy.owner = this.sequence.owner;
        }

        this.sequence.level.addEnemy(enemy);
    }
}
