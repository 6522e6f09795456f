/*
 * Exit-button handler for DeathPlayerScene.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class ReviveOrEndListener
implements TouchHandler {
    final DeathPlayerScene owner;

    ReviveOrEndListener(DeathPlayerScene scene) {
        owner = scene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
        // Stores the GameScene singleton in the owner's player field before branching, because the
        // survival branch reads level and player data from it.
        owner.player = GameScene
                .getInstance();
        // In survival mode, analytics are sent with false and the planet scene loads with the same
        // planet index, ship type, weapons, score, stage and wave. Otherwise endGame goes through
        // onPause, which sets revived to true so onShow takes the finishLevel branch.
        if (owner.player.isSurvival) {
            owner.player
                    .sendAnalytics(false);
            SceneManager
                    .getInstance()
                    .loadPlanetScene(
                            owner.player.level.planetIndex,
                            owner.player
                            .getPlayer().ship
                            .type,
                            owner.player
                            .getPlayer().weapons,
                            owner.player
                            .getPlayer().score,
                            owner.player.level.progress
                            .stage,
                            owner.player.level.progress
                            .wave);
        } else
            owner.endGame();
        return true;
    }
}
