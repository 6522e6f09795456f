/*
 * Touch handler for a slot's action button. When the shop is not locked and clicks are enabled, it
 * clears the TransitionHelper overlays, runs WeaponSlot.use, and, if the scene's slide is shown,
 * attaches an overlay to the start button from the left. A blocked touch returns false and is not
 * consumed.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.Direction;
import com.stfalcon.galaxyrecon.core.TransitionHelper;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class WeaponSlotUseListener implements TouchHandler {

    final WeaponSlot weaponSlot;

    WeaponSlotUseListener(WeaponSlot weaponSlot) {
        this.weaponSlot = weaponSlot;
    }

    @Override
    public boolean onTouch(org.andengine.input.a.a_2 pSceneTouchEvent) {
        if (!weaponSlot.scene.locked && weaponSlot.scene.clickEnabled) {
            TransitionHelper.clearOverlays();
            weaponSlot.use();
            if (weaponSlot.scene.slideShown) {
                TransitionHelper.attachOverlay(weaponSlot.scene.startButton, Direction.LEFT);
            }
            return true;
        }

        return false;
    }

}
