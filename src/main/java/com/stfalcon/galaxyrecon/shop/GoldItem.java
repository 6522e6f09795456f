/*
 * Gold pickup whose activation adds amount gold to the current player. amount is a public field
 * set outside this class and is 0 until set.
 */
package com.stfalcon.galaxyrecon.shop;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.PlayerShip;
import com.stfalcon.galaxyrecon.entity.bonus.Bonus;
import com.stfalcon.galaxyrecon.bonus.PickupType2;
import com.stfalcon.galaxyrecon.scene.GameScene;

public class GoldItem extends Bonus {
    private static final String TAG = "xGame" + GoldItem.class.getName();

    public int amount;

    public GoldItem(int spawnWeight) {
        // Uses the gold texture from ResourceManager and PickupType2.GOLD, and stores the weight
        // in the inherited spawnWeight.
        super(ResourceManager.getInstance().goldTexture, PickupType2.GOLD, true);
        this.spawnWeight = spawnWeight;
    }

    @Override
    public final void onActivated() {
        GameScene game = GameScene.getInstance();
        PlayerShip player = game.getPlayer();
        player.addGold(amount);
    }
}
