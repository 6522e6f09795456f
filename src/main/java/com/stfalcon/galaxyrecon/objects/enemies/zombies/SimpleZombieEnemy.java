/*
 * Defines the basic walking zombie, built entirely from the simple-zombie balance constants. It is
 * marked with type 5 and the SIMPLE pool type. It uses a square body box and places its shadow,
 * legs, torso, head and hands at fixed offsets.
 */
package com.stfalcon.galaxyrecon.objects.enemies.zombies;

import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.WalkingEnemy;

public class SimpleZombieEnemy extends WalkingEnemy {

	/**
	 * Shares the value 5 with the fast and slow zombies. Being static and non-final, reassigning
	 * it affects every later instance.
	 */
	public static int type = 5;

	public SimpleZombieEnemy() {
		super(70, 116, BalanceManager.simpleZombieHealth,
				BalanceManager.simpleZombieDamage,
				BalanceManager.simpleZombieMass,
				BalanceManager.simpleZombieRechargeTimeInMs,
				BalanceManager.simpleZombieSpeed);
		setType(type);
		// The ordinal picks this class's POOL_TYPE entry, so it depends on the enum's declaration
		// order.
		poolType = SimpleEnemy.POOL_TYPE.SIMPLE_ZOMBIE_ENEMY.ordinal();
	}

	@Override
	public void setBoxParameters() {
		// A ratio of 1 gives a square box whose side is mFullWidth.
		float relation2 = 1;
		mBodyHeight = mFullWidth * relation2;
		mBodyWidth = mFullWidth * relation2;
	}

	@Override
	protected void setPartOfBody() {
		// Offsets fit the 70 by 116 values passed to the constructor. Unlike the bosses, no
		// superclass part step is called here.
		setShadow(ResourcesManager.getInstance().simpleZombieEnemyShadowRegion, 18, 103);
		setLegs(ResourcesManager.getInstance().simpleZombieEnemyLegRegion, 20, 89, 36, 89);
		setTors(ResourcesManager.getInstance().simpleZombieEnemyTorsRegion, 7, 47);
		setHead(ResourcesManager.getInstance().simpleZombieEnemyHeadRegion, 13, 0);
		setHands(ResourcesManager.getInstance().simpleZombieEnemyHandRegion, 0, 47, 47, 46);
	}
}
