/*
 * Runnable from Enemy.scheduleRemoval that makes three calls on the given sprite in order:
 * d(true), ap(), then d().
 */
package com.stfalcon.galaxyrecon.entity.obstacle;

import org.andengine.c.e.e;

final class HitFlashRemovalTask implements Runnable {
    final Enemy ship;
    final e sprite;

    HitFlashRemovalTask(Enemy ship, e sprite) {
        this.ship = ship;
        this.sprite = sprite;
    }

    @Override
    public final void run() {
        sprite.d(true);
        sprite.ap();
        sprite.d();
    }
}
