/*
 * Runs when TouchListener posts it to the engine, and passes its listener's enemy to the scene's
 * cardPoolThree.a.
 */
package com.stfalcon.galaxyrecon.bonus;

final class ActivateRunnable implements Runnable {
    final TouchListener touchListener;

    ActivateRunnable(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public final void run() {
        touchListener.enemy.game.cardPoolThree.a(touchListener.enemy);

    }
}
