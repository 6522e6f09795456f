/*
 * Touch handler for a weapon slot's background. When the shop is not locked and clicks are
 * enabled, it gives the slot a modifier built with 0.1f and a WeaponSlotActionListener, and
 * consumes the touch. Otherwise it returns false.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class WeaponSlotTouchListener implements TouchHandler {

    final WeaponSlot weaponSlot;

    WeaponSlotTouchListener(WeaponSlot weaponSlot) {
        this.weaponSlot = weaponSlot;
    }

    @Override
    public boolean onTouch(org.andengine.input.a.a_2 pSceneTouchEvent) {
        if (!weaponSlot.scene.locked && weaponSlot.scene.clickEnabled) {
            weaponSlot.a(new org.andengine.b.b.b.b_2(0.1f, new WeaponSlotActionListener(this)));

            return true;
        }

        return false;
    }

}
