/*
 * Comics page sprite placed at the origin with the width and height it is given, and ComicsScene
 * passes the camera's j() and k(). Its drawing hook b first runs the base b and then calls d() on
 * the GL state.
 */
package com.stfalcon.galaxyrecon.scene;

final class ComicsPageSprite extends org.andengine.c.e.e {
    final ComicsScene owner;

    ComicsPageSprite(ComicsScene comicsScene, float width, float height, org.andengine.opengl.c.c.b_2 region, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(0, 0, width, height, region, vertexBufferObjectManager);
        owner = comicsScene;
    }

    @Override
    protected final void b(org.andengine.opengl.util.f pGLState, org.andengine.b.a.b_2 pCamera) {
        super.b(pGLState, pCamera);
        pGLState.d();
    }
}
