/*
 * Listener for the combo text's animation. On start it sets the combo Y to comboText.ab() plus
 * half of aw(). On finish it attaches a b_2 modifier lasting half the player's fadeDuration to the
 * same target, and CompletionHandler then calls onComboAnimationDone.
 */
package com.stfalcon.galaxyrecon.scene;

import org.andengine.c.c_2;

final class PositionUpdater implements org.andengine.c.a.g {

    final GameScene gameScene;

    PositionUpdater(final GameScene gameScene) {
        super();
        this.gameScene = gameScene;
    }

    @Override
    public final void a(final Object target) {
        gameScene.setComboY(gameScene.comboText.ab() + gameScene.comboText.aw() / 2.0f);
    }

    @Override
    public final void a(final org.andengine.e.i.f pCamera, final Object target) {
        // The target must be a c_2, or this cast throws.
        final c_2 targetSprite = (c_2) target;
        // For example, a fadeDuration of 0.6 gives 0.3.
        final org.andengine.c.a.b_2 scaleUp = new org.andengine.c.a.b_2(gameScene.player.fadeDuration * 0.5f,
                new CompletionHandler(this));
        targetSprite.a(scaleUp);
    }
}
