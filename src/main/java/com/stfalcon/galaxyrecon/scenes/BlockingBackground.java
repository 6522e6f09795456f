package com.stfalcon.galaxyrecon.scenes;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Full-surface backdrop of UpdateScene. It is sized from camera.getWidth() and camera.getHeight()
 * and added to touchScene as a touch area and as a child.
 */
final class BlockingBackground extends Rectangle {
    final UpdateScene owner;

    BlockingBackground(UpdateScene uscene, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(0F, 0F, pWidth, pHeight, pVertexBufferObjectManager);
        this.owner = uscene;
    }

    // Swallows every touch so nothing beneath the dialog reacts.
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float localX, float localY) {
        return true;
    }
}
