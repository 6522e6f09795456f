/*
 * Runnable queued by ShieldBonusListener; it acts on the enemy reached through that listener.
 */
package com.stfalcon.galaxyrecon.enemy;

final class ShieldDisposeTask implements Runnable {
    final ShieldBonusListener parent;

    ShieldDisposeTask(ShieldBonusListener sbl) {
        this.parent = sbl;
    }

    @Override
    public final void run() {
        // Remove fx
        parent.enemy.shieldSprite.d();
    }
}
