/*
 * Play-button handler for MainMenuScene.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class PlayListener
implements TouchHandler {
    final MainMenuScene owner;

    PlayListener(MainMenuScene menuScene) {
        owner = menuScene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
        // Returns false once handled is set, so a touch that comes after another menu action is
        // reported as unhandled.
        if (!owner.handled) {
            // On a first launch only a toast is shown and handled stays false, so the player can
            // tap again or pick another button. Otherwise unloadToMenu and scrollBackground run
            // before handled is set.
            if (!owner.firstLaunch) {
                SceneManager.getInstance()
                        .unloadToMenu();
                owner.scrollBackground();
                owner.handled = true;
            } else {
                GameActivity.getInstance()
                        .showToastOnUiThread(
                                GameActivity.getInstance()
                                        .getString(
                                                R.string.msg_play_tutorial_first));
            }
            return true;
        } else {
            return false;
        }
    }
}
