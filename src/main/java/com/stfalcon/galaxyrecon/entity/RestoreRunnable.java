/*
 * Runnable that passes the ship's connector to world.b and the ship's body to world.a, then calls
 * reattachBody on the ship.
 */
package com.stfalcon.galaxyrecon.entity;

final class RestoreRunnable implements Runnable
{
   final PlayerShip playerShip;
   
   RestoreRunnable(final PlayerShip playerShip) {
      this.playerShip = playerShip;
   }
   
   @Override
   public final void run() {
      this.playerShip.world.b(this.playerShip.connector);
      this.playerShip.world.a(this.playerShip.body);
      this.playerShip.reattachBody();
   }
}
