/*
 * Touch handler bound to a BuyGoldScene: every touch calls the owner's onPause and returns true,
 * so the touch counts as handled.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class CloseClickListener implements TouchHandler {
    final BuyGoldScene owner;
    CloseClickListener(BuyGoldScene bscene) {
        super();
        this.owner = bscene;
    }

    @Override
    public boolean onTouch(org.andengine.input.a.a_2 pSceneTouchEvent) {
        owner.onPause();
        return true;
    }
}
