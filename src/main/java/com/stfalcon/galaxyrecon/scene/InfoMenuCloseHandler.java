/*
 * Touch handler for the info panel's close button. Any touch runs InfoMenuScene.onPause, which
 * hands the scene saved in initScene back to the camera, and the event is always reported as
 * handled.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class InfoMenuCloseHandler implements TouchHandler {

    final InfoMenuScene infoMenu;

    InfoMenuCloseHandler(final InfoMenuScene infoMenu) {
        super();
        this.infoMenu = infoMenu;
    }

    @Override
    public final boolean onTouch(final org.andengine.input.a.a_2 pSceneTouchEvent) {
        infoMenu.onPause();
        return true;
    }
}
