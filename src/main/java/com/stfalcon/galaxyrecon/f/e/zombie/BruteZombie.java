/*
 * A boss zombie that shoots through a VomitSpitter weapon attached in refreshSprite. Its spawn
 * sound is looked up once in the constructor and played on every initialize call. Its health bar
 * is sized from half of maxHealth. When it is reset it advances one achievement every time and a
 * second one when the player is low on health.
 */
package com.stfalcon.galaxyrecon.f.e.zombie;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.enemy.AbstractShooter;
import com.stfalcon.galaxyrecon.entity.effect.gun.VomitSpitter;
import com.stfalcon.galaxyrecon.scene.GameScene;

public final class BruteZombie extends AbstractShooter {

	private org.andengine.a.c.a_2 spawnSound;

	public BruteZombie() {
		super(171, 260, GameBalance.BOSS_HEALTH, GameBalance.BOSS_SPEED,
				GameBalance.BOSS_DAMAGE, GameBalance.BOSS_SCORE, GameBalance.BOSS_COINS);
		setStartLevel(SHOOT_DELAY);
		spawnSound = AudioManager.getInstance().bossSpawnSound;
		spawned = true;
		// These assignments run after super returns, so they take precedence over whatever the
		// superclass constructor stored in the same fields.
		health = 150;
		moveSpeed = 60;
		contactDamage = 50;
		scoreValue = 100;
		coinReward = 50;
		weight = 1;
		knockback = 25f;
		hitRadius = 12;
		linearDamping = 0.4f;
		angularDamping = 0.4f;
	}

	@Override
	public final void stop() {
		velocityX = maxHealth;
		velocityY = maxHealth;
	}

	@Override
	public final void initialize(float pX, float pY) {
		// Placement through super.initialize completes before the sound is played.
		super.initialize(pX, pY);
		AudioManager.getInstance().playSound(spawnSound);
	}

	/**
	 * The int cast truncates toward zero. For example, a maxHealth of 301 gives 150.5, which
	 * becomes a bar of 150.
	 */
	@Override
	protected final void setupDefaults() {
		// create healthbar, which is 50% of the boss' health
		createHealthBar((int)(maxHealth * 0.5f));
	}

	/**
	 * super.onReset runs before any achievement progress is recorded. A health ratio of exactly
	 * 0.1 passes the check, while 0.11 does not.
	 */
	@Override
	protected final void onReset() {
		super.onReset();
		// if player's health is at most 10% reward an achievement for that.
		if (GameScene.getInstance().getPlayer().getHealthRatio() <= 0.1f)
			GameDataManager.getInstance().incrementProgress(
					GalaxyReconApp
							.getInstance()
							.getString(
									R.string.achievement_id_everything_went_better_than_expected));
		// always progress the achievement for this zombie
		GameDataManager
				.getInstance()
				.incrementProgress(
						GalaxyReconApp
								.getInstance()
								.getString(
										R.string.achievement_id_the_bigger_they_are));
	}

	@Override
	protected final void refreshSprite() {
		weapon = new VomitSpitter(this);
		attachChild(weapon);
	}

	/**
	 * While bodySprite is still null, the superclass reset is skipped entirely.
	 */
	@Override
	protected final void resetSprites() {
		if (bodySprite != null)
			super.resetSprites();
	}

	@Override
	protected final void initSprites() {
		// zombie sized 171x260
		attachPrimarySprite(ResourceManager.getInstance().bruteZombieHead, 33, 217);
		attachPairSprites(ResourceManager.getInstance().bruteZombieArms, 43, 182, 86, 182);
		attachXSprite(ResourceManager.getInstance().bruteZombieLegs, 20, 82);
		attachPrimarySprite(ResourceManager.getInstance().bruteZombieBody, 41, 0);
		// The tail pair spans x 0 to 119 at y 122. super.initSprites runs only after all five
		// parts are attached.
		attachSecondarySprites(ResourceManager.getInstance().bruteZombieTail, 0, 122, 119, 122);
		super.initSprites();
	}

	@Override
	public final org.andengine.c.e.e getBody() {
		// the whole represents the body
		return this;
	}

}
