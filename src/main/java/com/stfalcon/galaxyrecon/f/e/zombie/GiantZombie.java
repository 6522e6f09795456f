/*
 * A boss zombie that shoots through a MucusBoss weapon attached in refreshSprite. The spawn sound
 * is fetched in the constructor and played after each initialize. The health bar is sized from
 * half of maxHealth. Each reset advances achievement progress, with an extra step when the
 * player's health ratio is low.
 */
package com.stfalcon.galaxyrecon.f.e.zombie;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.enemy.AbstractShooter;
import com.stfalcon.galaxyrecon.entity.effect.gun.MucusBoss;
import com.stfalcon.galaxyrecon.scene.GameScene;

public final class GiantZombie extends AbstractShooter {

	private org.andengine.a.c.a_2 spawnSound;

	public GiantZombie() {
		super(171, 232, GameBalance.BOSS_HEALTH * 80, GameBalance.BOSS_SPEED, GameBalance.BOSS_DAMAGE,
				GameBalance.BOSS_SCORE, GameBalance.BOSS_COINS);
		// The assignments below run after super returns, so health, moveSpeed and the other fields
		// end up with these literal values whatever the superclass stored.
		setStartLevel(SHOOT_DELAY);
		spawnSound = AudioManager.getInstance().bossSpawnSound;
		spawned = true;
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
		// The sound is played only after super.initialize has returned.
		super.initialize(pX, pY);
		AudioManager.getInstance().playSound(spawnSound);
	}

	/**
	 * The int cast drops the fraction. For example, a maxHealth of 301 gives 150.5, which becomes
	 * 150.
	 */
	@Override
	protected final void setupDefaults() {
		// create healthbar, which is 50% of the boss' health
		createHealthBar((int) (maxHealth * 0.5f));
	}

	/**
	 * super.onReset runs first. A player health ratio of exactly 0.1 still passes the check, while
	 * 0.11 does not.
	 */
	@Override
	protected final void onReset() {
		super.onReset();
		// if player's health is at most 10% reward an achievement for that.
		if (GameScene.getInstance().getPlayer().getHealthRatio() <= 0.1f)
			GameDataManager.getInstance().incrementProgress(
					GalaxyReconApp.getInstance().getString(
							R.string.achievement_id_everything_went_better_than_expected));
		// always progress the achievement for this zombie
		GameDataManager.getInstance().incrementProgress(
				GalaxyReconApp.getInstance().getString(
						R.string.achievement_id_the_bigger_they_are));
	}

	@Override
	protected final void refreshSprite() {
		weapon = new MucusBoss(this);
		attachChild(weapon);
	}

	/**
	 * Nothing is reset until bodySprite has been set.
	 */
	@Override
	protected final void resetSprites() {
		if (bodySprite != null)
			super.resetSprites();
	}

	@Override
	protected final void initSprites() {
		// zombie sized 171x232
		attachPrimarySprite(ResourceManager.getInstance().giantZombieHead, 37,
				158);
		attachPairSprites(ResourceManager.getInstance().giantZombieArms, 50,
				141, 89, 141);
		attachXSprite(ResourceManager.getInstance().giantZombieLegs, 24, 41);
		attachPrimarySprite(ResourceManager.getInstance().giantZombieBody, 44,
				0);
		// The tail pair spans x 0 to 123 at y 74. super.initSprites runs after every part has been
		// attached.
		attachSecondarySprites(ResourceManager.getInstance().giantZombieTail,
				0, 74, 123, 74);
		super.initSprites();
	}

	@Override
	public final org.andengine.c.e.e getBody() {
		// the whole represents the body
		return this;
	}

}
