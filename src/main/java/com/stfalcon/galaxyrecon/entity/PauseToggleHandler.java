/*
 * Listener that clears the ship's grounded flag in the two-argument callback. The one-argument
 * callback sets the flag and then calls PlayerShip.onGrounded.
 */
package com.stfalcon.galaxyrecon.entity;

import org.andengine.c.a.g;
import org.andengine.e.i.f;

final class PauseToggleHandler implements g
{
   final PlayerShip playerShip;
   
   PauseToggleHandler(final PlayerShip playerShip) {
      this.playerShip = playerShip;
   }
   
   public final void a(final f modifier, final Object o) {
      this.playerShip.grounded = false;
   }
   
   public final void a(final Object o) {
      this.playerShip.grounded = true;
      PlayerShip.onGrounded(this.playerShip);
   }
}
