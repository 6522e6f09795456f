/*
 * Defines the regular shooting boss zombie armed with a ZombieGun. It takes all its combat stats
 * straight from the boss balance constants. It sets the boss flag, experience, loot and limb
 * animation tuning in the constructor. It places its body parts before the superclass part step.
 * On death it reports achievement progress, and it plays the spawn sound each time init is called.
 */
package com.stfalcon.galaxyrecon.objects.enemies.zombies;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.ShootingEnemy;
import com.stfalcon.galaxyrecon.objects.guns.enemy_guns.ZombieGun;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.sprite.Sprite;

public class BossZombieEnemy extends ShootingEnemy {
	/** Самый низкий уровень, где появляются эти зомби */
	public static final int lowestLevelInSurvive = 10;
	private Sound spawnSound;

	private Sound fireSound;

	public BossZombieEnemy() {
		super(171, 260, BalanceManager.bossZombieHealth,
				BalanceManager.bossZombieDamage, BalanceManager.bossZombieMass,
				BalanceManager.bossZombieRechargeTimeInMs,
				BalanceManager.bossZombieSpeed);
		setType(type);

		// The same sound object as BossZombieDoctorEnemy's spawn sound.
		spawnSound = AudioManager.getInstance().bossZombieSpawn;

		isBoss = true;
		mExp = 150;

		cashDropPercent = 60;
		goldDropPercent = 50;
		gunDropPercent = 100;
		cashDropCount = 50;
		goldDropCount = 1;

		// These offsets and the 0.4 second limb animation durations are identical to the doctor
		// boss.
		mLegsOffsetY = 25f;
		mHandOffsetY = 12f;

		mDurationLegAnim = 0.4f;
		mDurationHandAnim = 0.4f;
	}

	@Override
	protected void createHealthProgressBar() {
		// Half the full width, truncated. An odd width drops the half pixel.
		createHealthBar((int) (mFullWidth * 0.5f));
	}

	@Override
	protected void setGun() {
		mCurrentGun = new ZombieGun(this, 83, 102);
		attachChild(mCurrentGun);
	}

	@Override
	protected void shoot() {
		// Only calls super.shoot while mHeadSprite is non-null.
		if (mHeadSprite != null) {
			super.shoot();
		}
	}

	@Override
	public Sprite getTors() {
		// Returns this enemy rather than a separate torso sprite, so callers get the whole body.
		return this;
	}

	@Override
	public void setBoxParameters() {
		// A ratio of 1 makes the body box a square of side mFullWidth.
		float relation2 = 1;
		mBodyHeight = mFullWidth * relation2;
		mBodyWidth = mFullWidth * relation2;
	}

	@Override
	protected void setPartOfBody() {
		// The offsets are larger than the doctor boss's, matching the taller 260 value passed to
		// the constructor.
		setShadow(ResourcesManager.getInstance().bossZombieEnemyShadowRegion, 33, 217);
		setLegs(ResourcesManager.getInstance().bossZombieEnemyLegRegion, 43, 182, 86, 182);
		setTors(ResourcesManager.getInstance().bossZombieEnemyTorsRegion, 20, 82);
		setHead(ResourcesManager.getInstance().bossZombieEnemyHeadRegion, 41, 0);
		setHands(ResourcesManager.getInstance().bossZombieEnemyHandRegion, 0, 122, 119, 122);
		super.setPartOfBody();
	}

	@Override
	protected void onEnemyDied() {
		super.onEnemyDied();

		// At or below 10 percent of full health, for example 0.1 exactly, also counts.
		if (GameScene.getInstance().getPlayer().getCurrentHealthPartOfFull() <= 0.1f) {
			ProgressManager.getInstance()
					.incAchievementProgress(GalaxyReconApp
							.getInstance()
							.getString(
									R.string.achievement_id_everything_went_better_than_expected));
		}
		ProgressManager.getInstance()
				.incAchievementProgress(GalaxyReconApp.getInstance().getString(
						R.string.achievement_id_the_bigger_they_are));

	}

	@Override
	public void init(float pX, float pY) {

		// The spawn sound plays after superclass setup on every init call.
		super.init(pX, pY);
		
		AudioManager.getInstance().playSound(spawnSound);
	};
}
