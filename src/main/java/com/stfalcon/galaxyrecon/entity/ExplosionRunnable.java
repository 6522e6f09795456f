/*
 * Runnable queued by ExplosionListener that calls d() on the sprite held by that listener.
 */
package com.stfalcon.galaxyrecon.entity;

final class ExplosionRunnable implements Runnable
{
   final ExplosionListener listener;
   
   ExplosionRunnable(final ExplosionListener listener) {
      this.listener = listener;
   }
   
   @Override
   public final void run() {
      this.listener.sprite.d();
   }
}
