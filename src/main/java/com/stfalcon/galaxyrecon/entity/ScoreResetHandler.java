/*
 * Interval callback that calls onWin on the ship's game context at each interval; it changes no
 * ship state itself.
 */
package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.common.IntervalCallback;

final class ScoreResetHandler implements IntervalCallback
{
   final PlayerShip playerShip;
   
   ScoreResetHandler(final PlayerShip playerShip) {
      this.playerShip = playerShip;
   }
   
   @Override
   public final void onInterval() {
      this.playerShip.gameContext.onWin();
   }
}
