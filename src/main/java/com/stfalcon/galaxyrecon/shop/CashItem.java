/*
 * Cash pickup: activating it adds amount coins to the player, and during the tutorial it advances
 * step 1 to step 2.
 */
package com.stfalcon.galaxyrecon.shop;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.PlayerShip;
import com.stfalcon.galaxyrecon.entity.bonus.Bonus;
import com.stfalcon.galaxyrecon.bonus.PickupType2;
import com.stfalcon.galaxyrecon.scene.GameScene;

public class CashItem extends Bonus {
    private static final String TAG = "xGame" + CashItem.class.getName();

    /**
     * Coins granted on pickup; it is set outside this class and is 0 until then.
     */
    public int amount;

    public CashItem(int spawnWeight) {
        super(ResourceManager.getInstance().cashTexture, PickupType2.CASH, true);
        this.spawnWeight = spawnWeight;
    }

    @Override
    public final void onActivated() {
        GameScene game = GameScene.getInstance();
        PlayerShip player = game.getPlayer();
        player.addCoins(amount);

        // The tutorial moves on once the first cash has been picked up
        if (game.isTutorial && game.tutorialStep == 1) {
            // Pre-increment, so tutorialStep becomes 2 and setStep receives 2.
            game.level.setStep(++game.tutorialStep);
        }
    }
}
