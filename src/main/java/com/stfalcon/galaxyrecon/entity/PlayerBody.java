/*
 * Physics connector for the player ship. On each b(n) call while the ship is moving, it copies
 * moveDirection into the body's linear velocity and decays moveDirection when the ship is stopped.
 * It also runs three timed actions based on the game context's elapsed time.
 */
package com.stfalcon.galaxyrecon.entity;

import com.badlogic.gdx.physics.box2d.Body;

final class PlayerBody extends org.andengine.d.a.a.b_2
{
   final PlayerShip playerShip;
   
   PlayerBody(final PlayerShip playerShip, final org.andengine.c.d.a_2 shape, final Body body) {
      super(shape, body, true, false);
      this.playerShip = playerShip;
   }
   
   @Override
   public final void b(final float n) {
      super.b(n);
      if (this.playerShip.isMoving()) {
         this.c.setLinearVelocity(this.playerShip.moveDirection.x, this.playerShip.moveDirection.y);
         if (this.playerShip.stopped) {
            // Each tick multiplies the direction by 0.9, so a component of 10 falls to 8.1 after
            // two ticks.
            this.playerShip.moveDirection.x *= 0.9f;
            this.playerShip.moveDirection.y *= 0.9f;
         }
         // Periodic actions driven by the elapsed game time
         if (this.playerShip.gameContext.elapsedTime - this.playerShip.bonusSpeed > 2.0f) {
            PlayerShip.onPeriodicTick(this.playerShip);
            this.playerShip.bonusSpeed = this.playerShip.gameContext.elapsedTime;
         }
         if (this.playerShip.gameContext.elapsedTime - this.playerShip.bonusSize > 0.25) {
            this.playerShip.bonusSize = this.playerShip.gameContext.elapsedTime;
            this.playerShip.checkComboReset();
         }
         if (this.playerShip.gameContext.elapsedTime - this.playerShip.bonusArmor > 4.0f) {
            this.playerShip.bonusArmor = this.playerShip.gameContext.elapsedTime;
            this.playerShip.setAnimation(2);
         }
      }
   }
}
