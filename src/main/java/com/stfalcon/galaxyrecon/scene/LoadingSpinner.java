/*
 * Sprite for LoadingScene that, after its inherited b draw step, calls gl.d() on the same object;
 * it starts at 0,0, and LoadingScene scales and positions it.
 */
package com.stfalcon.galaxyrecon.scene;

final class LoadingSpinner extends org.andengine.c.e.e {
    final LoadingScene owner;

    LoadingSpinner(LoadingScene loadingScene, org.andengine.opengl.c.c.b_2 textureRegion,
                   org.andengine.opengl.d.e vbo) {
        super(0, 0, textureRegion, vbo);
        owner = loadingScene;
    }

    @Override
    protected final void b(org.andengine.opengl.util.f gl, org.andengine.b.a.b_2 camera) {
        super.b(gl, camera);
        gl.d();
    }
}
