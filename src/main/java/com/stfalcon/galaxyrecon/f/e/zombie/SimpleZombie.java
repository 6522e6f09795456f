/*
 * The standard BaseEnemy zombie. It takes all its stats from GameBalance, sets its start level
 * from a static field and attaches head, arms, legs, body and tail textures at fixed offsets.
 */
package com.stfalcon.galaxyrecon.f.e.zombie;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.enemy.common.BaseEnemy;
import com.stfalcon.galaxyrecon.enemy.EnemyType;

public final class SimpleZombie extends BaseEnemy {
	/**
	 * This static value is read once per constructor call, so changing it affects only zombies
	 * created afterwards.
	 */
	public static int startLevel = 5;

	public SimpleZombie() {
		super(70, 116, GameBalance.SIMPLE_ZOMBIE_HEALTH, GameBalance.SIMPLE_ZOMBIE_SPEED,
				GameBalance.SIMPLE_ZOMBIE_DAMAGE, GameBalance.SIMPLE_ZOMBIE_SCORE,
				GameBalance.SIMPLE_ZOMBIE_COINS);

		setStartLevel(startLevel);
		typeIndex = EnemyType.SIMPLE_ZOMBIE_ENEMY.ordinal();
	}

	@Override
	public final void stop() {
		velocityX = maxHealth;
		velocityY = maxHealth;
	}

	@Override
	protected final void initSprites() {
		attachPrimarySprite(ResourceManager.getInstance().simpleZombieHead, 18,
				103);
		attachPairSprites(ResourceManager.getInstance().simpleZombieArms, 20,
				89, 36, 89);
		attachXSprite(ResourceManager.getInstance().simpleZombieLegs, 7, 47);
		attachPrimarySprite(ResourceManager.getInstance().simpleZombieBody, 13,
				0);
		// The tail pair is not level: the first piece is at y 47 and the second at x 47, y 46.
		attachSecondarySprites(ResourceManager.getInstance().simpleZombieTail,
				0, 47, 47, 46);
	}
}
