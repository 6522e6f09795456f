/*
 * Handles a touch on a GameScene button. When player.u() holds and no game over is pending, it
 * calls fireButton.am() and reuses one PerkMenuScene kept in the owner's resultScreen, creating it
 * only on the first touch. It then reloads that scene's perks and passes it to
 * GameScene.access$2800.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class ActionButtonListener implements TouchHandler {
    final GameScene owner;

    ActionButtonListener(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
        boolean success = false;
        if (owner.player.u() && !owner.gameOverPending) {
            owner.fireButton.am();

            if (owner.resultScreen == null) {
                owner.resultScreen = new PerkMenuScene();
            }
            // loadPerks runs on every touch, so a reused menu is refreshed each time.
            owner.resultScreen.loadPerks();
            GameScene.access$2800(owner, owner.resultScreen);
            success = true;
        }
        return success;
    }
}
