package com.stfalcon.galaxyrecon.scene;

/**
 * Panel of UpdateScene. The header, description and buttons are passed to its a method.
 */
final class BlockingPanel extends org.andengine.c.e.e {
    final UpdateScene owner;
    BlockingPanel(UpdateScene uscene, float pX, float pY, org.andengine.opengl.c.c.b_2 pRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pRegion, pVertexBufferObjectManager);
        this.owner = uscene;
    }

    // Swallows every touch on the panel itself.
    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float localX, float localY) {
        return true;
    }
}
