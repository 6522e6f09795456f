/*
 * A fast BaseEnemy zombie assembled from head, arm, leg, body and tail textures. The constructor
 * sets its stats, part offsets and start level. initSprites attaches each part at the offsets
 * stored in the fields.
 */
package com.stfalcon.galaxyrecon.f.e.zombie;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.enemy.common.BaseEnemy;
import com.stfalcon.galaxyrecon.enemy.EnemyType;

public final class FastZombie extends BaseEnemy {
	/**
	 * This static value is read once per constructor call, so changing it affects only zombies
	 * created afterwards.
	 */
	public static int startLevel = 5;

	float headX;
	float headY;
	float armLeftX;
	float armRightX;
	float armY;
	float legX;
	float legY;
	float bodyX;
	float bodyY;
	float tailX;
	float tailEndX;
	float tailY;

	public FastZombie() {

		super(58, 107, GameBalance.FAST_ZOMBIE_HEALTH, GameBalance.FAST_ZOMBIE_SPEED,
				GameBalance.FAST_ZOMBIE_DAMAGE, GameBalance.FAST_ZOMBIE_SCORE,
				GameBalance.FAST_ZOMBIE_COINS);
		// This runs after super returns, so it replaces any value the superclass constructor
		// stored in health.
		health = 40;
		headX = 13;
		headY = 94;
		armLeftX = 15;
		armRightX = 31;
		armY = 81;
		legX = 10;
		legY = 46;
		bodyX = 10;
		bodyY = 0;
		tailX = 0;
		tailEndX = 35;
		tailY = 48;
		setStartLevel(startLevel);
		typeIndex = EnemyType.FAST_ZOMBIE_ENEMY.ordinal();
	}

	@Override
	public final void stop() {
		velocityX = maxHealth;
		velocityY = maxHealth;
	}

	@Override
	protected final void initSprites() {
		// For "ru" or "uk" the offsets are reassigned, here to the same values the constructor
		// set, so placement is identical in every language.
		if (GalaxyReconApp.language.equalsIgnoreCase("ru")
				|| GalaxyReconApp.language.equalsIgnoreCase("uk")
				|| GalaxyReconApp.language.equalsIgnoreCase("ru")) {
			headX = 13;
			headY = 94;
			armLeftX = 15;
			armRightX = 31;
			armY = 81;
			legX = 10;
			legY = 46;
			bodyX = 10;
			bodyY = 0;
			tailX = 0;
			tailEndX = 35;
			tailY = 48;
		}
		attachPrimarySprite(ResourceManager.getInstance().fastZombieHead,
				headX, headY);
		// Both arms share armY and differ only in x (15 against 31).
		attachPairSprites(ResourceManager.getInstance().fastZombieArms,
				armLeftX, armY, armRightX, armY);
		attachXSprite(ResourceManager.getInstance().fastZombieLegs, legX, legY);
		attachPrimarySprite(ResourceManager.getInstance().fastZombieBody,
				bodyX, bodyY);
		attachSecondarySprites(ResourceManager.getInstance().fastZombieTail,
				tailX, tailY, tailEndX, tailY);
	}
}
