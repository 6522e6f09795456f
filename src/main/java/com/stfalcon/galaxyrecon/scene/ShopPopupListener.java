/*
 * Attached by createSnapBackModifier. The one-argument a registers a b_2 with 1f and a
 * ShopResultListener on the shop's engine. The two-argument a does nothing.
 */
package com.stfalcon.galaxyrecon.scene;

final class ShopPopupListener implements org.andengine.c.a.g {
	final WeaponShopScene shop;

	ShopPopupListener(WeaponShopScene weaponShopScene) {
		this.shop = weaponShopScene;
	}

	@Override
	public void a(Object pItem) {
		this.shop.engine.a(new org.andengine.b.b.b.b_2(1f,
				new ShopResultListener(shop)));
	}

	@Override
	public void a(org.andengine.e.i.f pPathModifier, Object pItem) {
	}

}
