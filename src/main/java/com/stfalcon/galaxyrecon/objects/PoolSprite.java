/*
 * An abstract animated sprite tagged with an integer pool type. Subclasses must supply
 * onRemoveFromWorld.
 */
package com.stfalcon.galaxyrecon.objects;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class PoolSprite extends AnimatedSprite {

    /**
     * Set and read by users of the class; nothing here assigns it.
     */
    public int poolType;

    public PoolSprite(float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    }

    public abstract void onRemoveFromWorld();
}
