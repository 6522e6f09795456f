/*
 * Listener that reacts only to the last of count steps. It activates the enemy and queues a
 * MoveEndTask for the stored sprite.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.stfalcon.galaxyrecon.core.ResourceManager;

final class MoveEndListener implements org.andengine.c.a.i {
    final BaseEnemy2 enemy;
    final org.andengine.c.e.e sprite;

    MoveEndListener(BaseEnemy2 enemy, org.andengine.c.e.e sprite) {
        this.enemy = enemy;
        this.sprite = sprite;
    }

    @Override
    public final void a(int index, int count) {
        // With count 3, indices 0 and 1 return early and index 2 triggers.
        if (index != count - 1) {
            return;
        }
        enemy.activate();
        ResourceManager.getInstance().engine.a(new MoveEndTask(this));
    }
}
