/*
 * Defines the slow walking zombie, built from the slow-zombie balance constants. The big zombie
 * variants reuse this class's recharge and speed constants. It is marked with type 5 and the SLOW
 * pool type. It uses a square body box and fixed part offsets.
 */
package com.stfalcon.galaxyrecon.objects.enemies.zombies;

import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.WalkingEnemy;

public class SlowZombieEnemy extends WalkingEnemy {

	/**
	 * The same value as the other two walking zombies; changing it at runtime changes what setType
	 * receives in later constructors.
	 */
	public static int type = 5;

	public SlowZombieEnemy() {
		super(72, 114, BalanceManager.slowZombieHealth,
				BalanceManager.slowZombieDamage, BalanceManager.slowZombieMass,
				BalanceManager.slowZombieRechargeTimeInMs,
				BalanceManager.slowZombieSpeed);
		setType(type);
		// Saved as an ordinal, so it must stay in step with SimpleEnemy.POOL_TYPE's order.
		poolType = SimpleEnemy.POOL_TYPE.SLOW_ZOMBIE_ENEMY.ordinal();
	}

	@Override
	public void setBoxParameters() {
		// Height and width both equal mFullWidth, because the ratio is 1.
		float relation2 = 1;
		mBodyHeight = mFullWidth * relation2;
		mBodyWidth = mFullWidth * relation2;
	}

	@Override
	protected void setPartOfBody() {
		// Both leg and hand pairs share one y value, 87 and 52. No superclass part step follows,
		// unlike in the boss classes.
		setShadow(ResourcesManager.getInstance().slowZombieEnemyShadowRegion, 20, 101);
		setLegs(ResourcesManager.getInstance().slowZombieEnemyLegRegion, 19, 87, 38, 87);
		setTors(ResourcesManager.getInstance().slowZombieEnemyTorsRegion, 13, 40);
		setHead(ResourcesManager.getInstance().slowZombieEnemyHeadRegion, 18, 0);
		setHands(ResourcesManager.getInstance().slowZombieEnemyHandRegion, 0, 52, 45, 52);
	}
}
