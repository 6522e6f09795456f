/*
 * Callback that, each time it fires, passes its handler to the ship's head.b and then calls
 * head.c(0).
 */
package com.stfalcon.galaxyrecon.entity;

import org.andengine.b.b.b.a_2;
import org.andengine.b.b.b.b_2;

final class ResetHandler implements a_2
{
   final PlayerShip playerShip;
   
   ResetHandler(final PlayerShip playerShip) {
      this.playerShip = playerShip;
   }
   
   public final void a(final b_2 handler) {
      this.playerShip.head.b(handler);
      this.playerShip.head.c(0);
   }
}
