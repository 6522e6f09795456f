package com.stfalcon.galaxyrecon.objects.subjects;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.bullets.Grenade;
import com.stfalcon.galaxyrecon.objects.explosions.Explosion;
import com.stfalcon.galaxyrecon.scenes.GameScene;

/**
 * Box whose destruction spawns an explosion and may also drop a pickup.
 */
public final class Box extends Subject {
	boolean dropsBonus;

	public Box(float pX, float pY, int boxType) {
		super(pX, pY, ResourcesManager.getInstance().getSubjectRegion(boxType));
	}

	/**
	 * Only this overload enables the bonus drop.
	 */
	public Box(float pX, float pY, int boxType, boolean drop) {
		this(pX, pY, boxType);
		dropsBonus = drop;
	}

	@Override
	public final void onDie() {
		super.onDie();
		ResourcesManager.getInstance().engine.runOnUpdateThread(new BonusDropTask(this));
	}

	/**
	 * Runs after a Box is destroyed. It drops a pickup if enabled, then always adds an
	 * explosion.
	 */
	static final class BonusDropTask implements Runnable {
		final Box owner;

		BonusDropTask(Box owner) {
			this.owner = owner;
		}

		@Override
		public final void run() {
			if (owner.dropsBonus) {
				SimpleDroppedOutStuff mapScreen;
				// Even odds between a health pickup and a fire-rate pickup.
				if (GalaxyReconApp.getInstance().random.nextBoolean()) {
					mapScreen = (SimpleDroppedOutStuff) GameScene.getInstance().dropedStafConstructor.createObject(SimpleDroppedOutStuff.POOL_TYPE.HEALTH_BONUS.ordinal());
				} else {
					mapScreen = (SimpleDroppedOutStuff) GameScene.getInstance().dropedStafConstructor.createObject(SimpleDroppedOutStuff.POOL_TYPE.FIRERATE_BONUS.ordinal());
				}
				// The start point is computed the same way as Subject.getCenterOfBody.
				mapScreen.newX = owner.getX() + owner.getWidth() / 2;
				mapScreen.newY = owner.getY() + owner.getHeight() / 2;
				mapScreen.init();
				mapScreen.attachOnLayer(GameScene.getInstance().bonusLayer);
			}
			// Added whether or not a pickup dropped; the sound reuses Grenade.type.
			Explosion mapScreen = new Explosion(owner.getSceneCenterCoordinates()[0],
					owner.getSceneCenterCoordinates()[1], 50f, 200f,
					Grenade.type);
			GameScene.getInstance().attachChild(mapScreen);
		}
	}
}
