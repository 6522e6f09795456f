/*
 * Receives the b_2 that ShopPopupListener registered and unregisters it through engine.b. If the
 * slider's aa() is still above scrollMin and scrolled is false, it starts a new snap-back
 * modifier, which repeats the cycle.
 */
package com.stfalcon.galaxyrecon.scene;

final class ShopResultListener implements org.andengine.b.b.b.a_2 {
	final WeaponShopScene shop;

	ShopResultListener(WeaponShopScene shop) {
		this.shop = shop;
	}

	@Override
	public void a(org.andengine.b.b.b.b_2 pCommand) {
		this.shop.engine.b(pCommand);

		if (this.shop.weaponSlider.aa() > shop.scrollMin) {
			if (!this.shop.scrolled)
				this.shop.weaponSlider
						.a(this.shop.createSnapBackModifier());
		}
	}

}
