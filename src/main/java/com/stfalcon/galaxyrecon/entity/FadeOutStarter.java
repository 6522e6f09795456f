/*
 * The one-argument callback builds a b_2 handler with 0.2f and true around a FadeOutStep, stores
 * it in the ship's glowModifier and passes it to torso.a. The other callback does nothing.
 */
package com.stfalcon.galaxyrecon.entity;

import org.andengine.b.b.b.b_2;
import org.andengine.c.a.g;
import org.andengine.e.i.f;

final class FadeOutStarter implements g
{
   final PlayerShip playerShip;
   
   FadeOutStarter(final PlayerShip playerShip) {
      this.playerShip = playerShip;
   }
   
   public final void a(final f modifier, final Object o) {
   }
   
   public final void a(final Object o) {
      this.playerShip.glowModifier = new b_2(0.2f, true, new FadeOutStep(this));
      this.playerShip.torso.a(this.playerShip.glowModifier);
   }
}
