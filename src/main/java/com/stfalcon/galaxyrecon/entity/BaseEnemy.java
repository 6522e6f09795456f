/*
 * Abstract base for enemy sprites, created at (-100, -100) from a texture region, with the
 * per-frame update left to subclasses.
 */
package com.stfalcon.galaxyrecon.entity;

import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

public abstract class BaseEnemy extends org.andengine.c.e.a_2
{
   public int index;
   
   public BaseEnemy(final c region, final e vertexBufferManager) {
      super(-100.0f, -100.0f, region, vertexBufferManager);
   }
   
   public abstract void update();
}
