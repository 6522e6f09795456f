/*
 * Callback that passes the firing handler to the shared engine's b method, applies
 * PlayerShip.applyDamage to its ship, and writes a verbose log line under FearBonus's tag.
 */
package com.stfalcon.galaxyrecon.entity;

import android.util.Log;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus2.FearBonus;

import org.andengine.b.b.b.a_2;
import org.andengine.b.b.b.b_2;

final class DamageLogHandler implements a_2
{
   final PlayerShip playerShip;
   
   DamageLogHandler(final PlayerShip playerShip) {
      this.playerShip = playerShip;
   }
   
   public final void a(final b_2 handler) {
      ResourceManager.getInstance().engine.b(handler);
      PlayerShip.applyDamage(this.playerShip);
      Log.v(FearBonus.TAG, "after daamge  1");
   }
}
