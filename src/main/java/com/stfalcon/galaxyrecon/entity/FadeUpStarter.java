/*
 * The one-argument callback resets verticalOffset to 0, so stepping starts from the bottom. It
 * then wraps a FadeUpStep in a b_2(0.2f, true), stores it as swayModifier and passes it to
 * torso.a.
 */
package com.stfalcon.galaxyrecon.entity;

import org.andengine.b.b.b.b_2;
import org.andengine.c.a.g;
import org.andengine.e.i.f;

final class FadeUpStarter implements g
{
   final PlayerShip playerShip;
   
   FadeUpStarter(final PlayerShip playerShip) {
      this.playerShip = playerShip;
   }
   
   public final void a(final f modifier, final Object o) {
   }
   
   public final void a(final Object o) {
      this.playerShip.verticalOffset = 0.0f;
      this.playerShip.swayModifier = new b_2(0.2f, true, new FadeUpStep(this));
      this.playerShip.torso.a(this.playerShip.swayModifier);
   }
}
