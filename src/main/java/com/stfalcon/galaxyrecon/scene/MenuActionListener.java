/*
 * Step callback for LoadingScene2. a(index, ...) runs the action that matches index and then adds
 * segmentWidth to progressBar.V(), passing the sum to s.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.SceneManager;

final class MenuActionListener implements org.andengine.c.a.i {
    final LoadingScene2 game;
    final int slot;

    MenuActionListener(LoadingScene2 loadingScene, int slotIndex) {
        game = loadingScene;
        slot = slotIndex;
    }

    @Override
    public final void a(int index, int unused) {
        // Index 2, and any index other than 0, 1 and 3, runs no action but still advances the bar.
        // Index 3 calls loadUpgradeScene with the slot given at construction before the bar moves.
        switch (index) {
        case 0:
            AudioManager.getInstance().loadOstTracks();
            break;
        case 1:
            AudioManager.getInstance().playOst();
            break;
        case 3:
            SceneManager.getInstance().loadUpgradeScene(slot);
            break;
        default:
            break;
        }
        // Advance the progress bar by one segment per finished step
        game.progressBar.s(game.progressBar
                .V() + game.segmentWidth);
    }
}
