/*
 * A slow BaseEnemy zombie whose size and part layout depend on whether the app language is "uk".
 * The constructor chooses the size and default offsets. initSprites replaces the offsets for "uk"
 * and then attaches the head, arms, legs, body and tail at the stored positions.
 */
package com.stfalcon.galaxyrecon.f.e.zombie;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.enemy.common.BaseEnemy;
import com.stfalcon.galaxyrecon.enemy.EnemyType;

public final class SlowZombie extends BaseEnemy {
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

	public SlowZombie() {

		// isUkLanguage is static so it can be called inside the super(...) arguments. "uk" gives
		// 72x114, and any other language gives 65x110.
		super(isUkLanguage() ? 72 : 65, isUkLanguage() ? 114 : 110,
				GameBalance.SLOW_ZOMBIE_HEALTH, GameBalance.SLOW_ZOMBIE_SPEED,
				GameBalance.SLOW_ZOMBIE_DAMAGE, GameBalance.SLOW_ZOMBIE_SCORE,
				GameBalance.SLOW_ZOMBIE_COINS);
		headX = 20;
		headY = 101;
		armLeftX = 19;
		armRightX = 38;
		armY = 87;
		legX = 13;
		legY = 40;
		bodyX = 18;
		bodyY = 0;
		tailX = 0;
		tailEndX = 45;
		tailY = 52;
		typeIndex = EnemyType.SLOW_ZOMBIE_ENEMY.ordinal();
	}

	private static boolean isUkLanguage() {
		return GalaxyReconApp.language.equalsIgnoreCase("uk");
	}

	@Override
	public final void stop() {
		velocityX = maxHealth;
		velocityY = maxHealth;
	}

	@Override
	protected final void initSprites() {
		// The "uk" offsets go with the larger size picked in the constructor. For example, the
		// body moves from x 18 to x 7 and the tail end from 45 to 42.
		if (isUkLanguage()) {
			headX = 16;
			headY = 97;
			armLeftX = 19;
			armRightX = 33;
			armY = 83;
			legX = 14;
			legY = 50;
			bodyX = 7;
			bodyY = 0;
			tailX = 0;
			tailEndX = 42;
			tailY = 42;
		}
		attachPrimarySprite(ResourceManager.getInstance().slowZombieHead,
				headX, headY);
		attachPairSprites(ResourceManager.getInstance().slowZombieArms,
				armLeftX, armY, armRightX, armY);
		attachXSprite(ResourceManager.getInstance().slowZombieLegs, legX, legY);
		attachPrimarySprite(ResourceManager.getInstance().slowZombieBody,
				bodyX, bodyY);
		attachSecondarySprites(ResourceManager.getInstance().slowZombieTail,
				tailX, tailY, tailEndX, tailY);
	}
}
