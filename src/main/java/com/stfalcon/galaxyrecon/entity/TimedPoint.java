/*
 * Point with x, y, a time and a list of ids, ordered by time through compareTo. Progress is always
 * stored as an input value divided by the current id count.
 */
package com.stfalcon.galaxyrecon.entity;

import java.util.ArrayList;

public final class TimedPoint implements Comparable
{
   private ArrayList ids;
   private double progress;
   private int step;
   private long time;
   private float x;
   private float y;
   
   public TimedPoint(final float x, final float y, final ArrayList ids, final int n, final int n2) {
      this.progress = 0.0;
      this.ids = new ArrayList();
      this.step = 0;
      // A null ids argument keeps the fresh empty list and leaves progress at 0.
      if (ids != null) {
         this.ids = ids;
         // Example: n2 = 3 with 4 ids gives 0.75. An empty but non-null list divides by zero,
         // giving infinity or, for n2 = 0, NaN.
         this.progress = (float) n2 / ids.size();
      }
      this.time = n;
      this.x = x;
      this.y = y;
   }
   
   public final double getProgress() {
      return this.progress;
   }
   
   public final void setProgress(final double n) {
      // Divides by the id count at call time, so calling addId first lowers the stored result for
      // the same input.
      this.progress = n / this.ids.size();
   }
   
   public final void addId(final int n) {
      this.ids.add(n);
   }
   
   public final ArrayList getIds() {
      return this.ids;
   }
   
   public final long getTime() {
      return this.time;
   }
   
   /**
    * Direct comparison avoids the overflow that subtracting two longs and casting the difference
    * to int could produce.
    */
   public final int compareTo(final Object o) {
      final long time = ((TimedPoint)o).time;
      int n;
      if (this.time > time) {
         n = 1;
      }
      else if (this.time < time) {
         n = -1;
      }
      else {
         n = 0;
      }
      return n;
   }
   
   public final float getX() {
      return this.x;
   }
   
   public final float getY() {
      return this.y;
   }
}
