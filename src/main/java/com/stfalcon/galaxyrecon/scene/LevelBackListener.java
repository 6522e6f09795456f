/*
 * Back-button handler for SelectLevelMenuScene. While the scene is inactive, a touch marks it
 * active and calls SceneManager.loadStats(), then returns true; once active, touches return false.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class LevelBackListener
        implements TouchHandler {
    final SelectLevelMenuScene owner;

    LevelBackListener(SelectLevelMenuScene owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 event) {
        if (!this.owner.active) {
            // Set before loading so that a second tap arriving meanwhile finds the scene active
            // and does nothing.
            this.owner.active = true;
            SceneManager.getInstance().loadStats();
            return true;
        }
        return false;
    }
}
