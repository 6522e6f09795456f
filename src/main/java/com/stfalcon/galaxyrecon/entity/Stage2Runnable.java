/*
 * Runnable that passes the stored handler to the game scene's b method, then sets the scene layer
 * to LevelLoader.tutorialDialog(2).
 */
package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.b.b.b.b_2;

final class Stage2Runnable implements Runnable
{
   final b_2 handler;
   final Stage2Callback callback;
   
   Stage2Runnable(final Stage2Callback callback, final b_2 handler) {
      this.callback = callback;
      this.handler = handler;
   }
   
   @Override
   public final void run() {
      GameScene.attachCamera().b(this.handler);
      GameScene.attachCamera().setLayer(LevelLoader.tutorialDialog(2));
   }
}
