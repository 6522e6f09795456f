/*
 * Sprite whose position, texture region and vertex buffer manager go unchanged to its superclass,
 * and which holds the ConfirmReplayGameMenuScene it was built with.
 */
package com.stfalcon.galaxyrecon.scene;

// A sprite that blocks any touch events directed at objects behind it.
final class TouchBlockingSprite extends org.andengine.c.e.e {
  final ConfirmReplayGameMenuScene scene;

  TouchBlockingSprite(final ConfirmReplayGameMenuScene pScene1, final float pX, final float pY,
      final org.andengine.opengl.c.c.b_2 pTextureRegion,
      final org.andengine.opengl.d.e pVertexBufferObjectManager) {
    super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    scene = pScene1;
  }

  @Override
  public final boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
      final float pTouchAreaLocalY) {
    // Answers true for every event and coordinate pair, and reads none of its arguments.
    return true;
  }
}
