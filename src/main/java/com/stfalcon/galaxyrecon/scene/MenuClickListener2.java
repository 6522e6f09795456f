/*
 * Menu handler for WinningScene: each touch resets the scene through SceneManager and returns
 * true, with no buttonClicked guard.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class MenuClickListener2 implements TouchHandler {
    final WinningScene owner;

    MenuClickListener2(WinningScene wscene) {
        super();
        this.owner = wscene;
    }

    @Override
    public boolean onTouch(org.andengine.input.a.a_2 pSceneTouchEvent) {
        SceneManager.getInstance().resetScene();
        return true;
    }
}
