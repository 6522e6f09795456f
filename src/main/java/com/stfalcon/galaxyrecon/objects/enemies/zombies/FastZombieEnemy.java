/*
 * Defines a fast walking zombie built from the fast-zombie balance constants. It is worth 40
 * experience and is marked with type 5 and its own pool type. It uses a square body box and places
 * its five texture regions at offsets sized for its small 58 by 107 values.
 */
package com.stfalcon.galaxyrecon.objects.enemies.zombies;

import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.WalkingEnemy;

public class FastZombieEnemy extends WalkingEnemy {

	/**
	 * Public and not final, so any code can change the value used by later constructions.
	 * SimpleZombieEnemy and SlowZombieEnemy also declare 5.
	 */
	public static int type = 5;

	public FastZombieEnemy() {
		super(58, 107, BalanceManager.fastZombieHealth,
				BalanceManager.fastZombieDamage, BalanceManager.fastZombieMass,
				BalanceManager.fastZombieRechargeTimeInMs,
				BalanceManager.fastZombieSpeed);
		// Only this walking zombie sets mExp; the simple and slow zombies leave it as inherited.
		mExp = 40;
		setType(type);
		poolType = SimpleEnemy.POOL_TYPE.FAST_ZOMBIE_ENEMY.ordinal();
	}

	@Override
	public void setBoxParameters() {
		// Height and width both take mFullWidth times 1, giving a square box.
		float relation2 = 1;
		mBodyHeight = mFullWidth * relation2;
		mBodyWidth = mFullWidth * relation2;
	}

	@Override
	protected void setPartOfBody() {
		setShadow(ResourcesManager.getInstance().fastZombieEnemyShadowRegion, 13, 94);
		setLegs(ResourcesManager.getInstance().fastZombieEnemyLegRegion, 15, 81, 31, 81);
		setTors(ResourcesManager.getInstance().fastZombieEnemyTorsRegion, 10, 46);
		setHead(ResourcesManager.getInstance().fastZombieEnemyHeadRegion, 10, 0);
		// The second hand pair sits at y 47, one pixel above the first at 48.
		setHands(ResourcesManager.getInstance().fastZombieEnemyHandRegion, 0, 48, 35, 47);
	}
}
