/*
 * Quest-button handler for MainMenuScene.
 */
package com.stfalcon.galaxyrecon.scene;

import android.util.Log;

import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class QuestListener implements TouchHandler {
    final MainMenuScene owner;

    QuestListener(MainMenuScene menuScene) {
        owner = menuScene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
        if (!owner.handled) {
            Log.v(MainMenuScene.TAG,
                    "quest");
            // handled is set before scrollBackground and loadStats run, so any repeated touch is
            // turned away with false.
            owner.handled = true;
            owner.scrollBackground();
            SceneManager.getInstance().loadStats();
            owner.handled = true;
            return true;
        } else {
            return false;
        }
    }
}
