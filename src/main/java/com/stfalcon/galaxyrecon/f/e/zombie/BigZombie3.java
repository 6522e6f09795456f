/*
 * A large PunchingBagEnemy zombie whose size and part layout depend on whether the app language is
 * "uk". The constructor picks the size and default offsets. initSprites swaps in the "uk" offsets
 * when needed and then attaches the head, arms, legs, body and tail at the stored positions.
 */
package com.stfalcon.galaxyrecon.f.e.zombie;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.enemy.EnemyType;
import com.stfalcon.galaxyrecon.enemy.PunchingBagEnemy;

public class BigZombie3 extends PunchingBagEnemy {
	private static final String logTag10 = "GalaxyRecon_"
			+ BigZombie3.class.getName();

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

	public BigZombie3() {
		// isUkLanguage must be static because it runs inside the super(...) argument list, before
		// the instance exists. "uk" gives 136x200, and any other language gives 126x192.
		super(isUkLanguage() ? 136 : 126, isUkLanguage() ? 200 : 192,
				GameBalance.SLOW_ZOMBIE_SCORE, GameBalance.SLOW_ZOMBIE_COINS);
		headX = 30;
		headY = 165;
		armLeftX = 34;
		armRightX = 66;
		armY = 118;
		legX = 6;
		legY = 45;
		bodyX = 29;
		bodyY = 0;
		tailX = 0;
		tailEndX = 76;
		tailY = 86;
		typeIndex = EnemyType.BIG_3_ZOMBIE_ENEMY.ordinal();
	}

	private static boolean isUkLanguage() {
		return GalaxyReconApp.language.equalsIgnoreCase("uk");
	}

	@Override
	protected final void initSprites() {
		// This check matches the larger size chosen in the constructor. Both checks read the same
		// language value, so they agree as long as that value does not change between construction
		// and sprite setup.
		if (isUkLanguage()) {
			headX = 31;
			headY = 172;
			armLeftX = 39;
			armRightX = 68;
			armY = 125;
			legX = 12;
			legY = 53;
			bodyX = 36;
			bodyY = 0;
			tailX = 0;
			tailEndX = 97;
			tailY = 80;
		}
		attachPrimarySprite(ResourceManager.getInstance().bigZombie3Head,
				headX, headY);
		attachPairSprites(ResourceManager.getInstance().bigZombie3Arms,
				armLeftX, armY, armRightX, armY);
		attachXSprite(ResourceManager.getInstance().bigZombie3Legs, legX, legY);
		attachPrimarySprite(ResourceManager.getInstance().bigZombie3Body,
				bodyX, bodyY);
		attachSecondarySprites(ResourceManager.getInstance().bigZombie3Tail,
				tailX, tailY, tailEndX, tailY);
	}
}
