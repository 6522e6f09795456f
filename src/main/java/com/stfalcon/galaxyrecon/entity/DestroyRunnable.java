/*
 * Runnable queued by PathFollower.destroy that calls d(true), ap() and d() on the follower, then
 * releases the follower's child barriers.
 */
package com.stfalcon.galaxyrecon.entity;

final class DestroyRunnable implements Runnable
{
   final PathFollower pathFollower;
   
   DestroyRunnable(final PathFollower pathFollower) {
      this.pathFollower = pathFollower;
   }
   
   @Override
   public final void run() {
      this.pathFollower.d(true);
      this.pathFollower.ap();
      this.pathFollower.d();
      PathFollower.releaseChildren(this.pathFollower);
   }
}
