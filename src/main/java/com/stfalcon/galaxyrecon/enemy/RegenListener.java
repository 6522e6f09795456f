/*
 * Brings the enemy back in steps: each time the modifier finishes it is removed, alpha rises by
 * 0.2, and it is re-added while alpha stays below 1, otherwise alpha is clamped to 1.
 */
package com.stfalcon.galaxyrecon.enemy;

final class RegenListener implements org.andengine.b.b.b.a_2 {
    final RegenStartListener parent;

    RegenListener(RegenStartListener rsl) {
        this.parent = rsl;
    }

    @Override
    public final void a(org.andengine.b.b.b.b_2 pPulseModifier) {
        parent.enemy.bodySprite.b(pPulseModifier);
        parent.enemy.alpha += 0.2f;
        if (parent.enemy.alpha < 1.0f) {
            parent.enemy.bodySprite.a(pPulseModifier);
        } else {
            parent.enemy.alpha = 1.0f;
        }
    }
}
