/*
 * The basic tower enemy. It is an ExplodingEnemy that attaches a PistolWeapon as its child and
 * places the shared tower base and top textures at its own offsets before the superclass sprite
 * setup.
 */
package com.stfalcon.galaxyrecon.f.e.tower;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.enemy.EnemyType;
import com.stfalcon.galaxyrecon.enemy.ExplodingEnemy;
import com.stfalcon.galaxyrecon.weapon.PistolWeapon;

public final class TowerEnemy extends ExplodingEnemy {
	public TowerEnemy() {
		super(132, 125, 250, GameBalance.TOWER_DAMAGE, GameBalance.SIMPLE_ZOMBIE_SCORE);
		typeIndex = EnemyType.TOWER_ENEMY.ordinal();
	}

	@Override
	protected final void refreshSprite() {
		weapon = new PistolWeapon(this);
		attachChild(weapon);
	}

	@Override
	protected final void initSprites() {
		attachPrimarySprite(ResourceManager.getInstance().towerBaseTexture, 13, 72);
		// The top is offset by (+2, -40) from the base, at 15,32 against 13,72.
		attachXSprite(ResourceManager.getInstance().towerTopTexture, 15, 32);
		super.initSprites();
	}
}
