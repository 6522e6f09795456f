/*
 * Callback that wraps the firing handler in a Stage3Runnable and queues it on the shared engine,
 * so the tutorial step runs from the engine's queue.
 */
package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.core.ResourceManager;

import org.andengine.b.b.b.a_2;
import org.andengine.b.b.b.b_2;

final class Stage3Callback implements a_2
{
   final LevelLoader levelLoader;
   
   Stage3Callback(final LevelLoader levelLoader) {
      this.levelLoader = levelLoader;
   }
   
   public final void a(final b_2 handler) {
      ResourceManager.getInstance().engine.a(new Stage3Runnable(this, handler));
   }
}
