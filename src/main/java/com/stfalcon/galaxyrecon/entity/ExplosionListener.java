/*
 * Implements g with two callbacks: the two-argument one queues an ExplosionRunnable for the held
 * sprite on the shared engine, and the one-argument one does nothing.
 */
package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.core.ResourceManager;

import org.andengine.c.a.g;
import org.andengine.c.e.e;
import org.andengine.e.i.f;

final class ExplosionListener implements g
{
   final e sprite;
   final PlayerShip playerShip;
   
   ExplosionListener(final PlayerShip playerShip, final e sprite) {
      this.playerShip = playerShip;
      this.sprite = sprite;
   }
   
   public final void a(final f modifier, final Object o) {
      ResourceManager.getInstance().engine.a(new ExplosionRunnable(this));
   }
   
   public final void a(final Object o) {
   }
}
