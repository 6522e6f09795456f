/*
 * Timer listener for one TimedEffect: only a(a_2) acts, handing the effect back to the scene's
 * cardPoolTwo for reuse, while the other callbacks are empty.
 */
package com.stfalcon.galaxyrecon.entity.effect;

import com.stfalcon.galaxyrecon.scene.GameScene;

final class EffectRemover implements org.andengine.c.e.b_2 {
    final TimedEffect timedEffect;

    EffectRemover(TimedEffect effect) {
        timedEffect = effect;
    }


    @Override
    public final void a() {
    }


    @Override
    public final void a(int i) {
    }


    @Override
    public final void a(org.andengine.c.e.a_2 a_2) {
        GameScene.getInstance().cardPoolTwo.recycle(timedEffect);
    }


    @Override
    public final void b() {
    }
}
