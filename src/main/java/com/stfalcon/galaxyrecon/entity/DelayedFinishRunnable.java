/*
 * Runnable queued by DelayedFinish that calls d() on the sprite held by that callback.
 */
package com.stfalcon.galaxyrecon.entity;

final class DelayedFinishRunnable implements Runnable
{
   final DelayedFinish finish;
   
   DelayedFinishRunnable(final DelayedFinish finish) {
      this.finish = finish;
   }
   
   @Override
   public final void run() {
      this.finish.sprite.d();
   }
}
