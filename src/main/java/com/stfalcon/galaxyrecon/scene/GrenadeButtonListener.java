/*
 * Grenade button handler for GameScene. While player.u() holds, it launches a GrenadeLauncher from
 * the player and calls grenadeButton.c(false) once no grenade upgrade remains.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.bonus.Consumable;
import com.stfalcon.galaxyrecon.projectile.GrenadeLauncher;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class GrenadeButtonListener implements TouchHandler {
    final GameScene owner;

    GrenadeButtonListener(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
        boolean handled = false;
        if (owner.player.u()) {
            // Grenades are free in a tutorial; otherwise consumeUpgrade must succeed, and a failed
            // consume launches nothing but still counts as handled.
            if (owner.isTutorial
                    || GameDataManager.getInstance().consumeUpgrade(Consumable.GRENADE)) {
                new GrenadeLauncher(owner.player);
            }
            // Checked after consuming, so using the last grenade updates the button in the same
            // touch.
            if (!GameDataManager.getInstance().hasUpgrade(Consumable.GRENADE)) {
                owner.grenadeButton.c(false);
            }
            handled = true;
        }
        return handled;
    }
}
