/*
 * Interval callback tied to a ship and a TimedEffect: on each interval it passes the ship's
 * bloodTimer to the effect's b method, then schedules the effect's removal.
 */
package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.common.IntervalCallback;
import com.stfalcon.galaxyrecon.entity.effect.TimedEffect;

final class ResultCallback implements IntervalCallback
{
   final PlayerShip playerShip;
   final TimedEffect effect;
   
   ResultCallback(final PlayerShip playerShip, final TimedEffect effect) {
      this.playerShip = playerShip;
      this.effect = effect;
   }
   
   @Override
   public final void onInterval() {
      this.effect.b(this.playerShip.bloodTimer);
      this.effect.scheduleRemoval();
   }
}
