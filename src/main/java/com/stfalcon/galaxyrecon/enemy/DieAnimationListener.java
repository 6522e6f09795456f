/*
 * Listener that ExplodingEnemy attaches to its death effect. When a(sprite) fires, it returns the
 * enemy to game.enemyPool and the effect to game.effectPool. Its other callbacks do nothing.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.stfalcon.galaxyrecon.entity.effect.TimedEffect;

final class DieAnimationListener implements org.andengine.c.e.b_2 {
    final ExplodingEnemy enemy;
    final TimedEffect effect;

    DieAnimationListener(ExplodingEnemy explodingEnemy, TimedEffect timedEffect) {
        this.enemy = explodingEnemy;
        this.effect = timedEffect;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(int frame) {
    }

    @Override
    public final void a(org.andengine.c.e.a_2 sprite) {
        enemy.game.enemyPool.recycle(enemy);
        enemy.game.effectPool.recycle(effect);
    }

    @Override
    public final void b() {
    }
}
