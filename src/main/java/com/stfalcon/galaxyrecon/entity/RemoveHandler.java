/*
 * Callback that passes the firing handler to the shared engine's b method and then calls
 * PlayerShip.completeRemoval on its ship.
 */
package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.core.ResourceManager;

import org.andengine.b.b.b.a_2;
import org.andengine.b.b.b.b_2;

final class RemoveHandler implements a_2
{
   final PlayerShip playerShip;
   
   RemoveHandler(final PlayerShip playerShip) {
      this.playerShip = playerShip;
   }
   
   public final void a(final b_2 handler) {
      ResourceManager.getInstance().engine.b(handler);
      PlayerShip.completeRemoval(this.playerShip);
   }
}
