/*
 * Runnable queued by EffectFinishListener that calls d() on the finished effect entity it was
 * given.
 */
package com.stfalcon.galaxyrecon.enemy;

import org.andengine.c.c_2;

final class EffectDisposeTask implements Runnable {
    final EffectFinishListener listener;
    final c_2 effect;

    EffectDisposeTask(EffectFinishListener efl, c_2 p) {
        this.listener = efl;
        this.effect = p;
    }

    @Override
    public final void run() {
        effect.d();
    }
}
