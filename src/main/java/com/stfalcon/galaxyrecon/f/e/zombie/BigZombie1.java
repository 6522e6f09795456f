/*
 * A large zombie built on PunchingBagEnemy whose body is assembled from five textures. The
 * constructor stores per-part offsets in package-private fields, and initSprites reads them to
 * place the head, arms, legs, body and tail. When the app language is "uk", a branch reassigns the
 * offsets first, here to the same values the constructor set.
 */
package com.stfalcon.galaxyrecon.f.e.zombie;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.enemy.EnemyType;
import com.stfalcon.galaxyrecon.enemy.PunchingBagEnemy;

public class BigZombie1 extends PunchingBagEnemy {
	private static final String logTag8 = "GalaxyRecon_"
			+ BigZombie1.class.getName();

	/**
	 * These are offsets in the enemy's local space. Both arms share armY, and the tail pair runs
	 * from tailX to tailEndX at tailY.
	 */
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

	public BigZombie1() {
		super(131, 193, GameBalance.SLOW_ZOMBIE_SCORE, GameBalance.SLOW_ZOMBIE_COINS);
		headX = 32;
		headY = 166;
		armLeftX = 37;
		armRightX = 69;
		armY = 118;
		legX = 11;
		legY = 47;
		bodyX = 35;
		bodyY = 0;
		tailX = 0;
		tailEndX = 92;
		tailY = 76;
		typeIndex = EnemyType.BIG_1_ZOMBIE_ENEMY.ordinal();
	}

	@Override
	protected final void initSprites() {
		// This comparison ignores case, so "UK" and "Uk" also take this branch.
		if (GalaxyReconApp.language.equalsIgnoreCase("uk")) {
			headX = 32;
			headY = 166;
			armLeftX = 37;
			armRightX = 69;
			armY = 118;
			legX = 11;
			legY = 47;
			bodyX = 35;
			bodyY = 0;
			tailX = 0;
			tailEndX = 92;
			tailY = 76;
		}
		attachPrimarySprite(ResourceManager.getInstance().bigZombie1Head,
				headX, headY);
		attachPairSprites(ResourceManager.getInstance().bigZombie1Arms,
				armLeftX, armY, armRightX, armY);
		attachXSprite(ResourceManager.getInstance().bigZombie1Legs, legX, legY);
		attachPrimarySprite(ResourceManager.getInstance().bigZombie1Body,
				bodyX, bodyY);
		attachSecondarySprites(ResourceManager.getInstance().bigZombie1Tail,
				tailX, tailY, tailEndX, tailY);
	}
}
