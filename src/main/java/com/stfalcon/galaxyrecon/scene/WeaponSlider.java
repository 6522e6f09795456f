/*
 * Draggable strip in the weapon shop whose x stays between the shop's scrollMin and scrollMax. An
 * f() event records the start x, begins dragging, re-enables clicks, sets scrolled and calls ar().
 * Each h() event during a drag shifts the strip by the distance from dragStartX and pins it at the
 * bounds. A g() event ends the drag. A move larger than dragThreshold clears clickEnabled, so the
 * shop's buttons ignore that touch.
 */
package com.stfalcon.galaxyrecon.scene;

final class WeaponSlider extends org.andengine.c.e.e {

	final WeaponShopScene shop;
	float dragStartX;
	boolean dragging = false;
	float dragThreshold = 5;

	WeaponSlider(WeaponShopScene shop, float xo, float yo,
			float w, float h, org.andengine.opengl.c.c.b_2 region,
			org.andengine.opengl.d.e vbom) {
		super(xo, yo, w, h, region, vbom);
		this.shop = shop;

	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float px, float py) {
		boolean consumed = false;

		if (pSceneTouchEvent.f()) {
			this.dragStartX = px;
			this.dragging = true;
			shop.clickEnabled = true;

			shop.scrolled = true;
			shop.weaponSlider.ar();

		} else if (pSceneTouchEvent.h()) {

			if (this.dragging) {
				if (Math.abs(this.dragStartX - px) > dragThreshold) {
					shop.clickEnabled = false;
				}

				// dragStartX changes only in the pinned branch below. Inside the bounds, each step
				// adds the full distance from the original start point.
				final float newX = aa()
						+ (px - this.dragStartX);

				if (newX >= shop.scrollMin
						&& newX <= shop.scrollMax) {
					this.k(newX);

					shop.rightArrow.c(true);
					shop.leftArrow.c(true);

				} else {
					// At either bound, x is pinned and dragStartX moves to px, so the next step is
					// measured from the current finger position. The arrow on the pinned side gets
					// c(false).
					if (newX >= shop.scrollMax) {
						this.k(shop.scrollMax);
						shop.leftArrow.c(false);

					} else {
						this.k(shop.scrollMin);
						shop.rightArrow.c(false);
					}

					this.dragStartX = px;
				}

			}
			consumed = true;
		} else if (pSceneTouchEvent.g()) {
			this.dragging = false;

		}

		return consumed;
	}

}
