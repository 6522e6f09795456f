/*
 * Subclass of org.andengine.c.e.e placed at (0, 0) with the given width and height. Its b override
 * calls the superclass b first and then glState.d() each time it runs.
 */
package com.stfalcon.galaxyrecon.scene;

final class ScenePanel
extends org.andengine.c.e.e {
    final BaseScene owner;

    ScenePanel(BaseScene menuScene, float width, float height, org.andengine.opengl.c.c.b_2 textureRegion,
            org.andengine.opengl.d.e vbo) {
        super(0.0F, 0.0F, width, height,
                textureRegion, vbo);
        owner = menuScene;
    }

    @Override
    protected final void b(org.andengine.opengl.util.f glState, org.andengine.b.a.b_2 camera) {
        super.b(glState, camera);
        glState.d();
    }
}
