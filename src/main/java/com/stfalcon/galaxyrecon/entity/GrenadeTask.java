package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.bonus.Consumable;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.scene.GameScene;

/**
 * Runnable for the grenade tutorial step: it grants the grenade upgrade if the player has none,
 * then shows tutorial dialog 5.
 */
final class GrenadeTask implements Runnable {
    final GrenadeCallback callback;

    GrenadeTask(GrenadeCallback callback) {
        this.callback = callback;
    }

    public final void run() {
        // Only level 0 gets the upgrade, so a player already at level 1 or above is not raised
        // again.
        if (GameDataManager.getInstance().getUpgradeLevel(Consumable.GRENADE) == 0) {
            GameDataManager.getInstance().addUpgrade(Consumable.GRENADE);
        }

        GameScene.attachCamera().setLayer(LevelLoader.tutorialDialog(5));
    }
}
