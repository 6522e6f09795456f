/*
 * Defines a cash drop that credits its cash amount to the player when collected and, during the
 * tutorial, moves step 1 on to step 2.
 */
package com.stfalcon.galaxyrecon.objects.dropped_loot;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class CashBonus extends SimpleDroppedOutStuff {

    private static final String LOG_TAG = "xGame" + CashBonus.class.getName();
    /**
     * Not set here; the code that spawns the drop must fill it before pickup, otherwise the int
     * default of 0 is credited.
     */
    public int cash;

    public CashBonus(int poolType) {
        super(-100, -100,
                ResourcesManager.getInstance().coidCashDropRegion,
                LOOT_TYPE.CASH,
                true, 1.5f);
        this.poolType = poolType;
    }

    @Override
    public void activateBonusEffect() {
        GameScene.getInstance().getPlayer().foundedCash(cash);
        if(GameScene.getInstance().isTutorial &&
                GameScene.getInstance().tutorialLevelStep == 1) {
            // The pre-increment changes tutorialLevelStep to 2 before startTutorial reads it, so
            // later pickups no longer match step 1.
            GameScene.getInstance().level.startTutorial(++GameScene.getInstance().tutorialLevelStep);
        }
    }
}
