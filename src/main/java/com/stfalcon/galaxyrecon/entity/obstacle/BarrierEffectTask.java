/*
 * Runs after Barrier.destroy hands it to the engine: adds a SpawnScreen, with useVariant set, at
 * the first two entries of the barrier's as() array.
 */
package com.stfalcon.galaxyrecon.entity.obstacle;

import com.stfalcon.galaxyrecon.entity.aura.SpawnScreen;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.c.c_2;

final class BarrierEffectTask implements Runnable {
	final Barrier barrier;

	BarrierEffectTask(Barrier barrier) {
		this.barrier = barrier;
	}

	@Override
	public final void run() {
		SpawnScreen ss = new SpawnScreen(barrier.as()[0], barrier.as()[1]);
		ss.useVariant = true;
		GameScene.getInstance().a((c_2) ss);
	}
}
