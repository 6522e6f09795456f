/*
 * Fades the enemy step by step: each time the blink modifier finishes it is removed, alpha drops
 * by 0.2, and it is re-added while alpha stays above zero, otherwise alpha is clamped to 0.
 */
package com.stfalcon.galaxyrecon.enemy;

final class BlinkListener implements org.andengine.b.b.b.a_2 {
    final BlinkStartListener parent;

    BlinkListener(BlinkStartListener bsl) {
        this.parent = bsl;
    }

    @Override
    public final void a(org.andengine.b.b.b.b_2 pBlinkModifier) {
        parent.enemy.bodySprite.b(pBlinkModifier);
        parent.enemy.alpha -= 0.2f;
        if (parent.enemy.alpha > 0) {
            parent.enemy.bodySprite.a(pBlinkModifier);
        } else {
            parent.enemy.alpha = 0;
        }
    }
}
