/*
 * Back handler for the weapon shop. It logs each touch. If clicks are enabled and the shop is not
 * yet active, it marks the shop active and calls onPause. Otherwise it returns false, for example
 * after WeaponSlider has cleared clickEnabled during a drag.
 */
package com.stfalcon.galaxyrecon.scene;

import android.util.Log;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class ShopBackListener implements TouchHandler {
	final WeaponShopScene shop;

	ShopBackListener(WeaponShopScene shop) {
		this.shop = shop;
	}

	@Override
	public boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
		Log.v(WeaponShopScene.TAG17, "isClick");
		if (shop.clickEnabled) {
			if (!shop.active) {
				shop.active = true;
				shop.onPause();
				return true;
			}
		}
		return false;
	}
}
