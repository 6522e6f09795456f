/*
 * Step callback that passes its handler to torso.b and calls PlayerShip.stepFadeOut. While
 * verticalOffset stays above zero it passes the handler back to torso.a; otherwise it pins the
 * offset to 0, so a step that leaves -0.05 ends at exactly 0.
 */
package com.stfalcon.galaxyrecon.entity;

import org.andengine.b.b.b.a_2;
import org.andengine.b.b.b.b_2;

final class FadeOutStep implements a_2
{
   final FadeOutStarter starter;
   
   FadeOutStep(final FadeOutStarter starter) {
      this.starter = starter;
   }
   
   public final void a(final b_2 handler) {
      this.starter.playerShip.torso.b(handler);
      PlayerShip.stepFadeOut(this.starter.playerShip);
      // Keep stepping until the value reaches zero
      if (this.starter.playerShip.verticalOffset > 0.0f) {
         this.starter.playerShip.torso.a(handler);
      }
      else {
         this.starter.playerShip.verticalOffset = 0.0f;
      }
   }
}
