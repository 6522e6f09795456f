/*
 * Sprite animation listener whose callback taking the sprite adds the enemy to game.timerRegistry
 * and its TimedEffect to game.effectRegistry, so both start being handled only after that
 * callback; the other three callbacks do nothing.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.stfalcon.galaxyrecon.entity.effect.TimedEffect;

/**
 * When the animation finishes, registers the enemy and its effect with the game.
 */
final class SpawnEndListener implements org.andengine.c.e.b_2 {
    final BaseEnemy2 enemy;
    final TimedEffect target;

    SpawnEndListener(BaseEnemy2 baseEnemy2, TimedEffect tfxn) {
        this.enemy = baseEnemy2;
        this.target = tfxn;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int sequence) {
    }

    @Override
    public void a(org.andengine.c.e.a_2 sprite) {
        enemy.game.timerRegistry.add(enemy);
        enemy.game.effectRegistry.add(target);
    }

    @Override
    public void b() {

    }
}
