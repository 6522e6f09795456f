/* Stand-in for AndEngine (headless): org.andengine.entity.scene.background.Background, a plain colour behind a scene (only remembered). */
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background implements IBackground {
	private final Color mColor = new Color(0, 0, 0, 1);

	public Background(final Color pColor) {
		this.mColor.set(pColor);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
