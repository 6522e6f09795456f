package com.stfalcon.galaxyrecon.entity.obstacle;

import com.stfalcon.galaxyrecon.core.ResourceManager;

/**
 * Enemy whose destruction spawns a damage aura and may also drop a pickup.
 */
public final class DroppingEnemy extends Enemy {
	boolean dropsBonus;

	public DroppingEnemy(float pX, float pY, int boxType) {
		super(pX, pY, ResourceManager.getInstance().getBoxTexture(boxType));
	}

	/**
	 * Only this overload enables the bonus drop.
	 */
	public DroppingEnemy(float pX, float pY, int boxType, byte drop) {
		this(pX, pY, boxType);
		dropsBonus = true;
	}

	@Override
	public final void destroy() {
		super.destroy();
		ResourceManager.getInstance().engine.a(new BonusDropTask(this));
	}
}
