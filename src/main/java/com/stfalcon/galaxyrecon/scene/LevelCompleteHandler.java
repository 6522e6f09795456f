/*
 * Listener for the level-complete animation. The start callback logs and shows the win banner. The
 * finish callback scores stars, records completion, pays gold or reports the Tapjoy action, may
 * set the ancients achievement, sends analytics, loads the result scene and finally raises the
 * stored record.
 */
package com.stfalcon.galaxyrecon.scene;

import android.util.Log;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.shop2.ShopItemInfo;
import com.tapjoy.TapjoyConnect;

final class LevelCompleteHandler implements org.andengine.c.a.g {

    final GameScene gameScene;

    LevelCompleteHandler(final GameScene gameScene) {
        super();
        this.gameScene = gameScene;
    }

    @Override
    public final void a(final Object target) {
        Log.v(GameScene.TAG5, "COMPITED");
        gameScene.showWinBanner();
    }

    @Override
    public final void a(final org.andengine.e.i.f scene, final Object target) {
        Log.v(GameScene.TAG5, "C O M P I T E D");
        // levelId takes level.info.price and then serves as the lowest star count below.
        gameScene.levelId = gameScene.level.info.price;
        int minStars = 0;
        // stock / 2 uses integer division. With stock 5, the first star needs combo 2 and the
        // second needs combo 5.
        if (gameScene.level.combo >= (gameScene.level.info.stock / 2)) {
            minStars += 1;
        }
        if (gameScene.level.combo >= gameScene.level.info.stock) {
            minStars += 1;
        }
        Log.v(GameScene.TAG5, "level combo = " + gameScene.level.combo + " and progress combo " + gameScene.level.info.stock);
        // A third star requires that no lives were used.
        if (gameScene.level.usedLives == 0) {
            minStars += 1;
            Log.v(GameScene.TAG5, "usedLivesCount = " + gameScene.level.usedLives);
        }
        // Keeps the larger of the computed count and levelId. For example, computed 1 with levelId
        // 2 gives 2, while computed 3 with levelId 2 stays 3.
        if (minStars <= gameScene.levelId) {
            minStars = gameScene.levelId;
        }

        GameDataManager.getInstance().completeLevel(gameScene.level.info, minStars);
        // reward gold for the level, or report the Tapjoy action
        if (!gameScene.tapjoyLevel) {
            final ShopItemInfo levelItem = gameScene.level.info;
            final int gold = GameDataManager.getInstance().getSettings().money;
            // Gold increases by the level item's ammoCount. The Tapjoy branch adds no gold.
            GameDataManager.getInstance().getSettings().money = gold + levelItem.ammoCount;
        } else {
            TapjoyConnect.getTapjoyConnectInstance().actionComplete("TAPJOY_ACTION_ID");
        }
        // unlock "Defense of the Ancients" achievement
        if (gameScene.level.timerExpired) {
            GameDataManager.getInstance().getSettings().ancientsAchieved = true;
            GameDataManager.getInstance().incrementProgress(
                    GalaxyReconApp.getInstance().getString(R.string.achievement_id_defense_of_the_ancients));
        }
        gameScene.sendAnalytics(true);
        // Runs before the record check below, so it receives the slot value held before this run's
        // record is stored.
        SceneManager.getInstance().loadGameScene(gameScene.levelId, gameScene.level.info.price,
                gameScene.player.stats.score, gameScene.level.info.slot, true, gameScene.player.damageTaken,
                gameScene.player.shotsFired);
        // store the new best record
        if (gameScene.player.getRecord() > gameScene.level.info.slot) {
            gameScene.level.info.slot = gameScene.player.getRecord();
        }
    }
}
