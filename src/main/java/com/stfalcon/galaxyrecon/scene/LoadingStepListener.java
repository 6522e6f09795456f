/*
 * Per-loop listener for the 16-loop modifier that LoadingScene starts. Each loop index from 0 to
 * 15 runs one step: a ResourceManager texture group, or menu sounds and then music through
 * AudioManager. Every call then grows the progress bar by progressStep. Steps run strictly in loop
 * order, so a group that depends on another must keep a later index.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;

final class LoadingStepListener implements org.andengine.c.a.i {
    final LoadingScene owner;

    LoadingStepListener(LoadingScene loadingScene) {
        owner = loadingScene;
    }

    @Override
    public final void a(int loop, int loopCount) {
        // loop counts from 0; indexes past 15 load nothing but still advance the bar.
        switch (loop) {
            case 0:
                ResourceManager.getInstance().loadMenuButtons();
                break;

            case 1:
                ResourceManager.getInstance().loadBonuses();
                break;

            case 2:
                ResourceManager.getInstance().loadBullets();
                break;

            case 3:
                ResourceManager.getInstance().loadGuns();
                break;

            case 4:
                ResourceManager.getInstance().loadEnemies();
                break;

            case 5:
                ResourceManager.getInstance().loadPlanetSelect();
                break;

            case 6:
                ResourceManager.getInstance().loadMenuGuns();
                break;

            // Goods and perks share one step, so the 16 steps make 17 load calls.
            case 7:
                ResourceManager.getInstance().loadGoods();
                ResourceManager.getInstance().loadPerks();
                break;

            case 8:
                ResourceManager.getInstance().loadMainMenu();
                break;

            case 9:
                ResourceManager.getInstance().loadSlots();
                break;

            case 10:
                ResourceManager.getInstance().loadMoney();
                break;

            case 11:
                ResourceManager.getInstance().loadLevels();
                break;

            case 12:
                ResourceManager.getInstance().loadHud();
                break;

            case 13:
                ResourceManager.getInstance().loadShields();
                break;

            case 14:
                AudioManager.getInstance().loadMenuSounds();
                break;

            // Music starts only after step 14 has loaded the menu sounds.
            case 15:
                AudioManager.getInstance().playMenuMusic();
                break;

            default:
                break;

        }
        // Runs for every loop, including default; after all 16 loops the bar's V() has risen by 16
        // × progressStep, which is camera.j().
        owner.progressBar.s(owner.progressBar.V() + owner.progressStep);
    }
}
