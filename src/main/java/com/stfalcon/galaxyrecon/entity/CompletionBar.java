/*
 * Area entity that tracks a list of enemies and reports what fraction of them have their center
 * point inside it. setItems stores the list and sets each enemy's formation back to this bar.
 * updateProgress counts the enemies that are inside, divides by total, and clamps the result to 1.
 * At completion it queues a ClearTask while an indicator sprite exists; otherwise it creates that
 * indicator if none exists.
 */
package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.unit.Enemy;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.c.a.h;
import org.andengine.c.a.k;
import org.andengine.c.a.p;
import org.andengine.c.e.e;
import org.andengine.e.b.a.c;
import org.andengine.e.i.a.i;

public class CompletionBar extends e
{
   public static final String TAG;
   private ArrayList items;
   public e progressBar;
   /**
    * Divisor in updateProgress; it is not set in this class, so callers must assign it before
    * progress is read.
    */
   public int total;
   
   static {
      TAG = "GalaxyRecon_" + CompletionBar.class.getName();
   }
   
   public CompletionBar(final float n, final float n2, final float n3, final float n4) {
      super(n, n2, n3, n4, ResourceManager.getInstance().vertexBufferManager, ResourceManager.getInstance().shaderProgram);
      this.items = new ArrayList();
   }
   
   public final void setItems(final ArrayList items) {
      this.items = items;
      final Iterator<Enemy> iterator = items.iterator();
      while (iterator.hasNext()) {
         iterator.next().formation = this;
      }
   }
   
   /**
    * Tests the point aa() + V()/2, ab() + ac()/2 of the enemy against this entity with c.a, the
    * same test updateProgress applies to each item.
    */
   public final boolean containsEntity(final Enemy enemy) {
      return c.a(this, enemy.aa() + enemy.V() / 2.0f, enemy.ab() + enemy.ac() / 2.0f);
   }
   
   public final float updateProgress() {
      int n = 0;
      // Count the items whose center lies inside this area
      for (final Enemy enemy : (ArrayList<Enemy>) this.items) {
         final float n2 = enemy.aa() + enemy.V() / 2.0f;
         final float ab = enemy.ab();
         if (c.a(this, n2, ab + enemy.ac() / 2.0f)) {
            ++n;
         }
      }
      // Example: 3 of a total of 4 inside gives 0.75, and 5 of 4 gives 1.25, which is clamped to
      // 1.
      float n3 = (float) n / this.total;
      if (n3 > 1.0f) {
         n3 = 1.0f;
      }
      // Both branches test progressBar, so a new indicator is created only while the field is
      // null.
      if (n3 == 1.0f && this.progressBar != null) {
         ResourceManager.getInstance().engine.a(new ClearTask(this));
      }
      else if (n3 != 1.0f && this.progressBar == null) {
         final org.andengine.opengl.c.c.b_2 completionTexture = ResourceManager.getInstance().completionTexture;
         final float n4 = this.ac() / 2.0f - completionTexture.c();
         // n4 is the y offset the indicator starts at, and n5 is 50 less; the two k steps run
         // between them in opposite orders.
         final float n5 = n4 - 50.0f;
         this.progressBar = new e(this.V() / 2.0f - completionTexture.b() / 2.0f, this.ac() / 2.0f - completionTexture.c(), completionTexture, ResourceManager.getInstance().shaderProgram);
         this.a(this.progressBar);
         this.progressBar.a(new h(new p(new k(0.5f, n4, n5, i.a()), new k(0.5f, n5, n4, i.a()))));
      }
      return n3;
   }
   
   public final ArrayList getItems() {
      return this.items;
   }
}
