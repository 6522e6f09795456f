/*
 * Previous-arrow handler for InfoTipsScene: each touch decrements the scene's currentIndex in
 * place, passes the new value to showTip with shouldSlide false, and returns true.
 */
package com.stfalcon.galaxyrecon.ui.help;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class PrevTipListener implements TouchHandler {
  final InfoTipsScene scene;
  
  PrevTipListener(final InfoTipsScene pScene1) {
    scene = pScene1;
  }
  
  @Override
  public final boolean onTouch(final org.andengine.input.a.a_2 pSceneTouchEvent) {
    scene.showTip(--scene.currentIndex, false);
    return true;
  }
}
