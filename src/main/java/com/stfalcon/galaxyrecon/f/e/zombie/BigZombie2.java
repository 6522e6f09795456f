/*
 * A large zombie built on PunchingBagEnemy and assembled from head, arm, leg, body and tail
 * textures. The constructor stores one set of part offsets in fields. initSprites replaces them
 * with a second set for the "ru" and "uk" languages and then attaches every part at the resulting
 * positions.
 */
package com.stfalcon.galaxyrecon.f.e.zombie;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.enemy.EnemyType;
import com.stfalcon.galaxyrecon.enemy.PunchingBagEnemy;

public class BigZombie2 extends PunchingBagEnemy {
	private static final String logTag9 = "GalaxyRecon_"
			+ BigZombie2.class.getName();

	/**
	 * These are per-part offsets read only by initSprites. The arms share armY, and the tail spans
	 * tailX to tailEndX at tailY.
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

	public BigZombie2() {
		super(128, 187, GameBalance.SLOW_ZOMBIE_SCORE, GameBalance.SLOW_ZOMBIE_COINS);
		headX = 28;
		headY = 156;
		armLeftX = 35;
		armRightX = 65;
		armY = 112;
		legX = 8;
		legY = 41;
		bodyX = 35;
		bodyY = 0;
		tailX = 0;
		tailEndX = 89;
		tailY = 69;
		typeIndex = EnemyType.BIG_2_ZOMBIE_ENEMY.ordinal();
	}

	@Override
	protected final void initSprites() {
		// With "ru" or "uk", every offset is replaced before any sprite is attached. For example,
		// the head moves from (28,156) to (31,164). Any other language keeps the constructor
		// values.
		if (GalaxyReconApp.language.equalsIgnoreCase("ru")
				|| GalaxyReconApp.language.equalsIgnoreCase("uk")
				|| GalaxyReconApp.language.equalsIgnoreCase("ru")) {
			headX = 31;
			headY = 164;
			armLeftX = 33;
			armRightX = 69;
			armY = 115;
			legX = 11;
			legY = 45;
			bodyX = 33;
			bodyY = 0;
			tailX = 0;
			tailEndX = 92;
			tailY = 80;
		}
		attachPrimarySprite(ResourceManager.getInstance().bigZombie2Head,
				headX, headY);
		attachPairSprites(ResourceManager.getInstance().bigZombie2Arms,
				armLeftX, armY, armRightX, armY);
		attachXSprite(ResourceManager.getInstance().bigZombie2Legs, legX, legY);
		attachPrimarySprite(ResourceManager.getInstance().bigZombie2Body,
				bodyX, bodyY);
		attachSecondarySprites(ResourceManager.getInstance().bigZombie2Tail,
				tailX, tailY, tailEndX, tailY);
	}
}
