/*
 * Background sprite for LoadingScene2, placed at 0,0. Its draw override runs the superclass b with
 * the same GL state and camera, then calls d() on that GL state.
 */
package com.stfalcon.galaxyrecon.scene;

final class LoadingBackground extends org.andengine.c.e.e {

    final LoadingScene2 owner;

    LoadingBackground(final LoadingScene2 owner, final org.andengine.opengl.c.c.b_2 pTextureRegion,
                      final org.andengine.opengl.d.e pVertexBuffer) {
        super(0.0F, 0.0F, pTextureRegion, pVertexBuffer);
        this.owner = owner;
    }

    @Override
    protected final void b(final org.andengine.opengl.util.f pGLState, final org.andengine.b.a.b_2 pCamera) {
        super.b(pGLState, pCamera);
        pGLState.d();
    }
}
