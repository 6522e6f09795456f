/*
 * Callback that hands the firing handler to the scene manager's engine through b, then makes the
 * manager's loaded scene the current one.
 */
package com.stfalcon.galaxyrecon.core;

final class GameSceneListener implements org.andengine.b.b.b.a_2
{
   final SceneManager sceneManager;
   
   GameSceneListener(final SceneManager sceneManager) {
      this.sceneManager = sceneManager;
   }
   
   public final void a(final org.andengine.b.b.b.b_2 handler) {
      this.sceneManager.engine.b(handler);
      this.sceneManager.setScene(this.sceneManager.loadedScene);
   }
}
