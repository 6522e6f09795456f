/*
 * Per-ship record of flags, counters, and scale and speed factors. The constructor starts every
 * flag at false, every counter at zero and every factor at 1.0. boostSpeedFactor raises only
 * speedFactor.
 */
package com.stfalcon.galaxyrecon.entity;

public final class ShipState
{
   public boolean isArmed;
   public boolean isShielded;
   public int killCount;
   /**
    * The ship this state belongs to; it is set once in the constructor.
    */
   final PlayerShip owner;
   public boolean isDead;
   float scaleY;
   float scaleX;
   float speedFactor;
   public int hitCount;
   public int missCount;
   
   ShipState(final PlayerShip owner) {
      this.owner = owner;
      this.isArmed = false;
      this.isShielded = false;
      this.isDead = false;
      this.scaleX = 1.0f;
      this.scaleY = 1.0f;
      this.speedFactor = 1.0f;
      this.hitCount = 0;
      this.missCount = 0;
      this.killCount = 0;
      this.isArmed = false;
      this.isShielded = false;
      this.scaleX = 1.0f;
      this.scaleY = 1.0f;
      this.speedFactor = 1.0f;
      this.hitCount = 0;
      this.missCount = 0;
      this.killCount = 0;
   }
   
   // Sets the boosted speed factor and returns it
   static float boostSpeedFactor(final ShipState state) {
      state.speedFactor = 1.3f;
      return 1.3f;
   }
}
