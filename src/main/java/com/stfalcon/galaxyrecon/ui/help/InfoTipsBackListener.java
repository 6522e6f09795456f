/*
 * Back-button handler for InfoTipsScene: each touch calls the scene's onPause, which loads the
 * comics scene, and returns true.
 */
package com.stfalcon.galaxyrecon.ui.help;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class InfoTipsBackListener implements TouchHandler {
  final InfoTipsScene scene;
  
  InfoTipsBackListener(final InfoTipsScene pScene1) {
    scene = pScene1;
  }
  
  @Override
  public final boolean onTouch(final org.andengine.input.a.a_2 pSceneTouchEvent) {
    scene.onPause();
    return true;
  }
}
