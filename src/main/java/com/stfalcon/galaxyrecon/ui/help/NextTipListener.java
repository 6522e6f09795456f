/*
 * Next-arrow handler for InfoTipsScene: each touch calls showNext, which increments currentIndex
 * and shows that tip with shouldSlide true, and always returns true.
 */
package com.stfalcon.galaxyrecon.ui.help;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class NextTipListener implements TouchHandler {
  final InfoTipsScene scene;
  
  NextTipListener(final InfoTipsScene pScene1) {
    scene = pScene1;
  }
  
  @Override
  public final boolean onTouch(final org.andengine.input.a.a_2 pSceneTouchEvent) {
    scene.showNext();
    return true;
  }
}
