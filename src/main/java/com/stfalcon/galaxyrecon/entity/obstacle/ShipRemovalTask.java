/*
 * Runnable from Enemy.destroy: sends the ship itself through scheduleRemoval, calls ap(), then
 * passes its connector to the physics world's b and its body to a, in that order.
 */
package com.stfalcon.galaxyrecon.entity.obstacle;

import com.stfalcon.galaxyrecon.scene.GameScene;

final class ShipRemovalTask implements Runnable {
	final Enemy ship;

	ShipRemovalTask(Enemy ship) {
		this.ship = ship;
	}

	@Override
	public final void run() {
		ship.scheduleRemoval(ship);
		ship.ap();
		GameScene.getInstance().getPhysicsWorld().b(((Enemy) ship).bodyConnector);
		GameScene.getInstance().getPhysicsWorld().a(ship.body);
	}
}
