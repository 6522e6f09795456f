/*
 * Step callback that passes its handler to torso.b and calls PlayerShip.stepFadeUp. While
 * verticalOffset is below 1 it passes the handler back to torso.a; otherwise it pins the offset to
 * 1, so an overshoot to 1.08 ends at exactly 1.
 */
package com.stfalcon.galaxyrecon.entity;

import org.andengine.b.b.b.a_2;
import org.andengine.b.b.b.b_2;

final class FadeUpStep implements a_2
{
   final FadeUpStarter starter;
   
   FadeUpStep(final FadeUpStarter starter) {
      this.starter = starter;
   }
   
   public final void a(final b_2 handler) {
      this.starter.playerShip.torso.b(handler);
      PlayerShip.stepFadeUp(this.starter.playerShip);
      // Keep stepping until the value reaches one
      if (this.starter.playerShip.verticalOffset < 1.0f) {
         this.starter.playerShip.torso.a(handler);
      }
      else {
         this.starter.playerShip.verticalOffset = 1.0f;
      }
   }
}
