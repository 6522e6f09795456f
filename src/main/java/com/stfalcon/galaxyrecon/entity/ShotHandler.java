/*
 * Listener whose two-argument callback casts the object to c_2 and queues a ShotRunnable for it on
 * the shared engine instead of acting on it directly. The other callback does nothing.
 */
package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.core.ResourceManager;

import org.andengine.c.a.g;
import org.andengine.c.c_2;
import org.andengine.e.i.f;

final class ShotHandler implements g
{
   final PlayerShip playerShip;
   
   ShotHandler(final PlayerShip playerShip) {
      this.playerShip = playerShip;
   }
   
   public final void a(final f modifier, final Object o) {
      ResourceManager.getInstance().engine.a(new ShotRunnable(this, (c_2)o));
   }
   
   public final void a(final Object o) {
   }
}
