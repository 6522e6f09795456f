/*
 * A stationary laser tower enemy built on ExplodingEnemy. refreshSprite creates a LaserWeapon and
 * attaches it as a child, and initSprites lays out a base texture and a top texture before the
 * superclass sprite setup runs.
 */
package com.stfalcon.galaxyrecon.f.e.tower;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.enemy.EnemyType;
import com.stfalcon.galaxyrecon.enemy.ExplodingEnemy;
import com.stfalcon.galaxyrecon.weapon.LaserWeapon;

public final class LaserTowerEnemy extends ExplodingEnemy {
	public LaserTowerEnemy() {
		super(128, 143, 250, GameBalance.TOWER_DAMAGE, GameBalance.SIMPLE_ZOMBIE_SCORE);
		typeIndex = EnemyType.TOWER_LASER_ENEMY.ordinal();
	}

	@Override
	public final void stop() {
		velocityX = maxHealth;
		velocityY = maxHealth;
	}

	@Override
	protected final void refreshSprite() {
		weapon = new LaserWeapon(this);
		attachChild(weapon);
	}

	@Override
	protected final void initSprites() {
		attachPrimarySprite(ResourceManager.getInstance().towerBaseTexture, 11, 90);
		// The top sits 2 px right of the base and 40 px lower in y (13 against 11, and 50 against
		// 90), the same spacing the other towers use.
		attachXSprite(ResourceManager.getInstance().towerTopTexture, 13, 50);
		super.initSprites();
	}
}
