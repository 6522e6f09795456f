/*
 * Implementation of g with two empty callbacks; the PlayerShip it stores is never read here.
 */
package com.stfalcon.galaxyrecon.entity;

import org.andengine.c.a.g;
import org.andengine.e.i.f;

final class IgnoredHandler implements g
{
   final PlayerShip playerShip;
   
   IgnoredHandler(final PlayerShip playerShip) {
      this.playerShip = playerShip;
   }
   
   public final void a(final f modifier, final Object o) {
   }
   
   public final void a(final Object o) {
   }
}
