package com.stfalcon.galaxyrecon.scenes;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Panel of UpdateScene. The header, description and buttons are passed to its attachChild method.
 */
final class BlockingPanel extends Sprite {
    final UpdateScene owner;
    BlockingPanel(UpdateScene uscene, float pX, float pY, ITextureRegion pRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pRegion, pVertexBufferObjectManager);
        this.owner = uscene;
    }

    // Swallows every touch on the panel itself.
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float localX, float localY) {
        return true;
    }
}
