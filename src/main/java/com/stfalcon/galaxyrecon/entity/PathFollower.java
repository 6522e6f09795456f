/*
 * Entity with a kinematic sensor body in the game scene's physics world that owns Barrier children
 * and a list of TimedPoint paths. Each update advances tick, and once tick reaches the step count
 * (the total number of ids across all paths), it destroys every child barrier not marked
 * indestructible. destroy clears alive and queues a DestroyRunnable, which ends by calling
 * releaseChildren.
 */
package com.stfalcon.galaxyrecon.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef$BodyType;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.obstacle.Barrier;
import com.stfalcon.galaxyrecon.scene.GameScene;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.c.e.e;
import org.andengine.d.a.a.d;

public class PathFollower extends e implements Updatable
{
   public static final String TAG;
   public ArrayList children;
   public boolean alive;
   public ArrayList paths;
   public com.stfalcon.galaxyrecon.model.SaveState spawner;
   public int tick;
   private int stepCount;
   public boolean finished;
   
   static {
      TAG = "GalaxyRecon_" + PathFollower.class.getName();
   }
   
   public PathFollower(final float n, final float n2, final float n3, final float n4) {
      super(n, n2, n3, n4, ResourceManager.getInstance().vertexBufferManager, ResourceManager.getInstance().shaderProgram);
      this.paths = new ArrayList();
      this.alive = true;
      this.children = new ArrayList();
      // The body is centered on the same point getPosition returns, and its user data links it
      // back to this follower.
      final Body body = d.a(GameScene.attachCamera().getPhysicsWorld(), this.aa() + this.V() / 2.0f, this.ab() + this.ac() / 2.0f, this.V(), this.ac(), BodyDef$BodyType.KinematicBody, GameScene.SENSOR_FIXTURE);
      body.setUserData(this);
      GameScene.attachCamera().getPhysicsWorld().a(new org.andengine.d.a.a.b_2(this, body, false, false));
   }
   
   /**
    * Called from DestroyRunnable: it resets each barrier's body and then hands the barrier to the
    * wave manager's a method.
    */
   static void releaseChildren(final PathFollower pathFollower) {
      final Iterator<Barrier> iterator = pathFollower.children.iterator();
      while (iterator.hasNext()) {
         final Barrier barrier = iterator.next();
         barrier.resetBody();
         GameScene.attachCamera().waveManager.a(barrier);
      }
   }
   
   @Override
   public final void update() {
      // tick is never reset here, so once the threshold is reached the destroy pass runs on every
      // later update. With no paths, the step count is 0 and the first update already qualifies.
      if (++this.tick >= this.getStepCount()) {
         final Iterator<Barrier> iterator = this.children.iterator();
         while (iterator.hasNext()) {
            final Barrier barrier = iterator.next();
            if (!barrier.indestructible) {
               barrier.destroy();
            }
         }
      }
   }
   
   @Override
   public final float[] getPosition() {
      return new float[] { this.aa() + this.V() / 2.0f, this.ab() + this.ac() / 2.0f };
   }
   
   public final void destroy() {
      this.alive = false;
      ResourceManager.getInstance().engine.a(new DestroyRunnable(this));
   }
   
   public final int getStepCount() {
      // Computed lazily as the total number of ids over all paths
      if (this.stepCount == 0) {
         final Iterator<TimedPoint> iterator = this.paths.iterator();
         while (iterator.hasNext()) {
            this.stepCount += iterator.next().getIds().size();
         }
      }
      return this.stepCount;
   }
}
