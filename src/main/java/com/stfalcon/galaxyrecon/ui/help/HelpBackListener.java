/*
 * Back-button handler for HelpScene: each touch calls the scene's onPause, which loads the main
 * menu, and returns true.
 */
package com.stfalcon.galaxyrecon.ui.help;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class HelpBackListener implements TouchHandler {
  final HelpScene scene;
  
  HelpBackListener(final HelpScene pScene1) {
    scene = pScene1;
  }
  
  @Override
  public final boolean onTouch(final org.andengine.input.a.a_2 pSceneTouchEvent) {
    scene.onPause();
    return true;
  }
}
