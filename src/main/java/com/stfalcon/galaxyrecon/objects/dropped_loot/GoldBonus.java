/*
 * Defines a gold drop whose gold amount is credited to the player on collection, with no tutorial
 * handling.
 */
package com.stfalcon.galaxyrecon.objects.dropped_loot;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class GoldBonus extends SimpleDroppedOutStuff {

    private static final String LOG_TAG = "xGame" + GoldBonus.class.getName();
    /**
     * Assigned by the spawning code; if it is left unset, 0 is credited, the default for an int.
     */
    public int gold;

    public GoldBonus(int poolType) {
        super(-100, -100,
                ResourcesManager.getInstance().coinGoldDropRegion,
                LOOT_TYPE.GOLD,
                true, 1.5f);
        this.poolType = poolType;
    }

    @Override
    public void activateBonusEffect() {
        GameScene.getInstance().getPlayer().foundedGold(gold);
    }
}
