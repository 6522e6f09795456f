/*
 * Callback for the modifier built with 0.1f by WeaponSlotTouchListener. When its a method runs, it
 * passes the modifier to the slot's b, disables the shop controls and opens an InfoMenuScene for
 * the slot's weapon type. The item is cast to WeaponItem, so the slot must hold a weapon.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.shop2.WeaponItem;

final class WeaponSlotActionListener implements org.andengine.b.b.b.a_2 {

    final WeaponSlotTouchListener touchListener;

    WeaponSlotActionListener(WeaponSlotTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void a(org.andengine.b.b.b.b_2 pModifier) {
        touchListener.weaponSlot.b(pModifier);

        touchListener.weaponSlot.scene.setControlsEnabled(false);

        InfoMenuScene scene = new InfoMenuScene(((WeaponItem) touchListener.weaponSlot.item).weaponType);
        scene.buildInfoPanel();
        touchListener.weaponSlot.scene.b(scene);
    }

}
