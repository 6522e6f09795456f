/*
 * Callback tied to a ship and a sprite. It passes the firing handler to the ship's
 * unregisterHandler, runs the ship's delayed-finish step, and clears the dead flag. It then queues
 * a runnable on the engine that calls d() on the sprite.
 */
package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.core.ResourceManager;

import org.andengine.b.b.b.a_2;
import org.andengine.b.b.b.b_2;
import org.andengine.c.e.e;

final class DelayedFinish implements a_2
{
   final e sprite;
   final PlayerShip playerShip;
   
   DelayedFinish(final PlayerShip playerShip, final e sprite) {
      this.playerShip = playerShip;
      this.sprite = sprite;
   }
   
   public final void a(final b_2 handler) {
      this.playerShip.unregisterHandler(handler);
      PlayerShip.onDelayedFinish(this.playerShip);
      this.playerShip.dead = false;
      ResourceManager.getInstance().engine.a(new DelayedFinishRunnable(this));
   }
}
