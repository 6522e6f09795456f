/*
 * Per-frame hook that drives an enemy's logic after the parent's b runs. It throttles the logic to
 * one pass per 50 ms and refreshes the on-screen state. For active, visible enemies it then runs
 * animation, onUpdate and the health bar in that order. It also retargets every 5 s.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.badlogic.gdx.physics.box2d.Body;

final class EnemyBodyContactTimer
        extends org.andengine.d.a.a.b_2 {
    final BaseEnemy2 enemy;

    EnemyBodyContactTimer(BaseEnemy2 enemy, org.andengine.c.d.a_2 shape, Body body) {
        super(shape, body, true, true);
        this.enemy = enemy;
    }

    @Override
    public final void b(float secondsElapsed) {
        super.b(secondsElapsed);
        // Enemy logic runs at most every 50 ms
        if (enemy.game.elapsedTime - enemy.lastUpdateTime <= 0.05) {
            return;
        }
        enemy.lastUpdateTime = enemy.game.elapsedTime;
        enemy.updateOnScreen();
        // lastUpdateTime is stored before this check, so hidden or inactive enemies also wait out
        // the full interval.
        if ((!enemy.active) || (!enemy.onScreen)) {
            return;
        }
        enemy.updateAnimation();
        enemy.onUpdate();
        enemy.updateHealthBar();
        if (enemy.game.elapsedTime - enemy.lastRetargetTime > 5.0F) {
            enemy.findTarget();
            enemy.lastRetargetTime = enemy.game.elapsedTime;
            enemy.onRetarget();
        }
    }
}
