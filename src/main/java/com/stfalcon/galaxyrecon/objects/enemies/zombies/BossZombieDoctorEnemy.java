/*
 * Defines a shooting boss zombie that fires a DoctorZombieGun. It is built from the boss balance
 * constants, but with health multiplied by 80. Construction sets the boss flag, experience, loot
 * percentages and counts, and limb animation tuning. Body parts are placed before the superclass
 * step runs. On death it reports achievement progress. Each init call plays the boss spawn sound
 * after the superclass setup.
 */
package com.stfalcon.galaxyrecon.objects.enemies.zombies;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.ShootingEnemy;
import com.stfalcon.galaxyrecon.objects.guns.enemy_guns.DoctorZombieGun;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.sprite.Sprite;

public class BossZombieDoctorEnemy extends ShootingEnemy {
	/** Самый низкий уровень, где появляются эти зомби */
	public static final int lowestLevelInSurvive = 30;

	private Sound spawnSound;

	public BossZombieDoctorEnemy() {
		// Health is 80 times BossZombieEnemy's, while damage, mass, recharge and speed are the
		// same constants.
		super(171, 232, BalanceManager.bossZombieHealth * 80,
				BalanceManager.bossZombieDamage, BalanceManager.bossZombieMass,
				BalanceManager.bossZombieRechargeTimeInMs,
				BalanceManager.bossZombieSpeed);
		setType(type);

		spawnSound = AudioManager.getInstance().bossZombieSpawn;

		isBoss = true;
		mExp = 150;

		// Drop values match BossZombieEnemy: 60, 50 and 100 percent, with counts of 50 cash and 1
		// gold.
		cashDropPercent = 60;
		goldDropPercent = 50;
		gunDropPercent = 100;
		cashDropCount = 50;
		goldDropCount = 1;

		mLegsOffsetY = 25f;
		mHandOffsetY = 12f;

		mDurationLegAnim = 0.4f;
		mDurationHandAnim = 0.4f;
	}

	@Override
	protected void createHealthProgressBar() {
		// The bar is half the full width, truncated to int. A full width of 171 gives 85.5, which
		// becomes 85.
		createHealthBar((int) (mFullWidth * 0.5f));
	}

	@Override
	protected void setGun() {
		// The gun is attached as a child at offset 83, 102, so it follows this enemy's position.
		mCurrentGun = new DoctorZombieGun(this, 83, 102);
		attachChild(mCurrentGun);
	}

	@Override
	protected void shoot() {
		// Firing is skipped while mHeadSprite is null.
		if (mHeadSprite != null) {
			super.shoot();
		}
	}

	@Override
	public Sprite getTors() {
		// The enemy itself serves as the torso sprite, not a separate child.
		return this;
	}

	@Override
	public void setBoxParameters() {
		// With relation2 at 1, height and width both equal mFullWidth, giving a square box.
		float relation2 = 1;
		mBodyHeight = mFullWidth * relation2;
		mBodyWidth = mFullWidth * relation2;
	}

	@Override
	protected void setPartOfBody() {
		setShadow(ResourcesManager.getInstance().bossZombieEnemyDoctorShadowRegion, 37, 158);
		setLegs(ResourcesManager.getInstance().bossZombieEnemyDoctorLegRegion, 50, 141, 89,
				141);
		setTors(ResourcesManager.getInstance().bossZombieEnemyDoctorTorsRegion, 24, 41);
		setHead(ResourcesManager.getInstance().bossZombieEnemyDoctorHeadRegion, 44, 0);
		setHands(ResourcesManager.getInstance().bossZombieEnemyDoctorHandRegion, 0, 74, 123,
				74);
		// Called last, so the superclass step sees every part set above.
		super.setPartOfBody();
	}

	@Override
	protected void onEnemyDied() {
		// The superclass death handling runs before the achievements are counted.
		super.onEnemyDied();

		// Counts only when the player has at most a tenth of full health, for example 0.08.
		if (GameScene.getInstance().getPlayer().getCurrentHealthPartOfFull() <= 0.1f) {
			ProgressManager.getInstance()
					.incAchievementProgress(GalaxyReconApp
							.getInstance()
							.getString(
									R.string.achievement_id_everything_went_better_than_expected));
		}
		// Counted on every death of this boss, whatever the player's health.
		ProgressManager.getInstance()
				.incAchievementProgress(GalaxyReconApp.getInstance().getString(
						R.string.achievement_id_the_bigger_they_are));

	}

	@Override
	public void init(float pX, float pY) {
		// Setup runs first, so the sound plays once the enemy is placed at pX, pY.
		super.init(pX, pY);
		AudioManager.getInstance().playSound(spawnSound);
	};
}
