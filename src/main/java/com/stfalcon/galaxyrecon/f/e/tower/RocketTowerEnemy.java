/*
 * A tower enemy armed with a homing rocket launcher. refreshSprite builds the launcher with
 * whatever target is current at that moment. findTarget then pushes each newly found target into
 * the launcher, so the two methods work through the shared weapon and target fields.
 */
package com.stfalcon.galaxyrecon.f.e.tower;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.enemy.EnemyType;
import com.stfalcon.galaxyrecon.enemy.ExplodingEnemy;
import com.stfalcon.galaxyrecon.weapon.HomingRocketLauncher;

public final class RocketTowerEnemy extends ExplodingEnemy {
	public RocketTowerEnemy() {
		super(123, 144, 250, GameBalance.TOWER_DAMAGE, GameBalance.SIMPLE_ZOMBIE_SCORE);
		typeIndex = EnemyType.TOWER_ROCKET_ENEMY.ordinal();
	}

	@Override
	public final void stop() {
		velocityX = maxHealth;
		velocityY = maxHealth;
	}

	@Override
	protected final void refreshSprite() {
		weapon = new HomingRocketLauncher(this, target);
		attachChild(weapon);
	}

	@Override
	public final void findTarget() {
		// The superclass search runs first, so the launcher gets the fresh target. The cast relies
		// on refreshSprite having already set weapon to a HomingRocketLauncher.
		super.findTarget();
		((HomingRocketLauncher) weapon).setTarget(target);
	}

	@Override
	protected final void initSprites() {
		attachPrimarySprite(ResourceManager.getInstance().towerBaseTexture, 8, 91);
		attachXSprite(ResourceManager.getInstance().towerTopTexture, 10, 51);
		super.initSprites();
	}
}
