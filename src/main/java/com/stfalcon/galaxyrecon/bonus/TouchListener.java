/*
 * pulseSprites attaches this to the sprite's modifier. Its one-argument a deactivates the enemy's
 * body, and its two-argument a posts an ActivateRunnable to the engine instead of acting directly.
 */
package com.stfalcon.galaxyrecon.bonus;

import com.stfalcon.galaxyrecon.core.ResourceManager;

final class TouchListener implements org.andengine.c.a.g {
    final Enemy enemy;

    TouchListener(Enemy enemy) {
        this.enemy = enemy;
    }

    @Override
    public final void a(final Object mPickedUp) {
        enemy.deactivateBody();
    }

    @Override
    public final void a(final org.andengine.e.i.f pModifier, final Object mPickedUp) {
        ResourceManager.getInstance().engine.a(new ActivateRunnable(this));
    }
}
