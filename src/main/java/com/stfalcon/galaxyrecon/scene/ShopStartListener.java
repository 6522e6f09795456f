/*
 * Start handler for the weapon shop. When the shop is not active and clicks are enabled, it clears
 * overlays, saves the game, then asks SceneManager to load the chapter at selectedIndex.
 * Otherwise, including after a drag has cleared clickEnabled, it returns false.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.core.TransitionHelper;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class ShopStartListener implements TouchHandler {
	final WeaponShopScene shop;

	ShopStartListener(WeaponShopScene shop) {
		this.shop = shop;
	}

	@Override
	public boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
		if (!shop.active) {
			if (shop.clickEnabled) {
				TransitionHelper.clearOverlays();
				GameDataManager.getInstance().saveGame();
				SceneManager.getInstance().loadChapter(shop.selectedIndex);
				return true;
			}
		}
		return false;
	}
}
