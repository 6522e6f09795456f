/*
 * Touch handler for the info panel's upgrade button. It selects the shown weapon in
 * GameDataManager, then calls r(0.49F) on the button, the same call buildInfoPanel makes for
 * purchasable items. If the child scene is a WeaponShopScene, it also refreshes that shop's items.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class UpgradeHandler implements TouchHandler {

    final InfoMenuScene infoMenu;

    UpgradeHandler(final InfoMenuScene infoMenu) {
        super();
        this.infoMenu = infoMenu;
    }

    @Override
    public final boolean onTouch(final org.andengine.input.a.a_2 pSceneTouchEvent) {
        GameDataManager.getInstance().selectWeapon(infoMenu.weaponStats);
        // upgradeButton is non-null here, because this handler is attached only to that button.
        infoMenu.upgradeButton.r(0.49F);

        if (infoMenu.ab != null && infoMenu.ab instanceof WeaponShopScene) {
            ((WeaponShopScene) infoMenu.ab).refreshItems();
        }
        return true;
    }
}
