/*
 * Runnable queued by ShotHandler that calls d() on the c_2 object captured from that callback.
 */
package com.stfalcon.galaxyrecon.entity;

import org.andengine.c.c_2;

final class ShotRunnable implements Runnable
{
   final c_2 shot;
   final ShotHandler shotHandler;
   
   ShotRunnable(final ShotHandler shotHandler, final c_2 shot) {
      this.shotHandler = shotHandler;
      this.shot = shot;
   }
   
   @Override
   public final void run() {
      this.shot.d();
   }
}
