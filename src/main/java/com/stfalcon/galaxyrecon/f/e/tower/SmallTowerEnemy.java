package com.stfalcon.galaxyrecon.f.e.tower;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.Combatant;
import com.stfalcon.galaxyrecon.enemy.EnemyType;
import com.stfalcon.galaxyrecon.enemy.ExplodingEnemy;
import com.stfalcon.galaxyrecon.weapon.RapidPistolWeapon;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Short-lived tower with a rapid pistol. It does not move, deals no contact damage and gives no
 * score.
 */
public final class SmallTowerEnemy extends ExplodingEnemy {
	private float respawnDelay;

	public SmallTowerEnemy() {
		super(135, 102, 150, GameBalance.TOWER_DAMAGE, GameBalance.SIMPLE_ZOMBIE_SCORE);
		// These assignments override the values passed to super, so the damage and score arguments
		// end up zero here.
		spawned = false;
		moveSpeed = 0;
		contactDamage = 0;
		scoreValue = 0;
		typeIndex = EnemyType.TOWER_SMALL_ENEMY.ordinal();
	}

	@Override
	protected final void activate() {
		super.activate();
		// respawnDelay stays zero until placeAt runs. A tower activated without placeAt starts no
		// death timer.
		if (respawnDelay > 0) // if this.respawnDelay > 0 - run respawn timer
		{
			// create a timer that will "die" this object after delay
			TimerHandler deathTimer = new TimerHandler(respawnDelay,
					new ITimerCallback() {
						@Override
						public final void onTimePassed(TimerHandler pTimerHandler) {
							// The timed death passes a null combatant, so no killer is credited.
							die((Combatant) null);
						}
					});

			ResourceManager.getInstance().engine.a(deathTimer);
		}
	}

	/**
	 * Place an Enemy at the specified location and set its respawnDelay.
	 */
	public final void placeAt(float pX, float pY) {
		// Every placed tower gets the same 120 second lifetime, counted from activation.
		super.initialize(pX, pY);

		// delay in seconds before the tower dies
		respawnDelay = 120;
	}

	@Override
	protected final void refreshSprite() {
		weapon = new RapidPistolWeapon(this);
		attachChild(weapon);
	}

	/**
	 * Centers the bar across a 33-wide span. If e_() returns 21, x is (33 - 21) / 2 = 6.
	 */
	@Override
	protected final void centerHealthBar() {
		// center healthBar over the tower
		healthBar.b_((33f - healthBar.e_()) / 2f, -healthBar.ac());
	}

	@Override
	protected final void initSprites() {
		attachPrimarySprite(
				ResourceManager.getInstance().smallTowerBaseTexture, 32, 72);
		attachXSprite(ResourceManager.getInstance().smallTowerTopTexture, 34,
				28);
		super.initSprites();
	}
}
