/*
 * Listener whose two-argument callback casts the object to c_2, toggles the ship's tiltEnabled
 * flag, and passes a fresh createPulseModifier result to the object's a method. The other callback
 * does nothing.
 */
package com.stfalcon.galaxyrecon.entity;

import org.andengine.c.a.g;
import org.andengine.c.c_2;
import org.andengine.e.i.f;

final class PauseHandler implements g
{
   final PlayerShip playerShip;
   
   PauseHandler(final PlayerShip playerShip) {
      this.playerShip = playerShip;
   }
   
   public final void a(final f modifier, final Object o) {
      final c_2 entity = (c_2)o;
      this.playerShip.tiltEnabled = !this.playerShip.tiltEnabled;
      entity.a(this.playerShip.createPulseModifier());
   }
   
   public final void a(final Object o) {
   }
}
