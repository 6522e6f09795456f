package com.stfalcon.galaxyrecon.scene;

/**
 * Full-surface backdrop of UpdateScene. It is sized from Display.j() and Display.k() and added to
 * touchScene through both overloads.
 */
final class BlockingBackground extends org.andengine.c.b.a_2 {
    final UpdateScene owner;

    BlockingBackground(UpdateScene uscene, float pWidth, float pHeight, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(0F, pWidth, pHeight, pVertexBufferObjectManager);
        this.owner = uscene;
    }

    // Swallows every touch so nothing beneath the dialog reacts.
    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float localX, float localY) {
        return true;
    }
}
