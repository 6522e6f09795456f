/*
 * Extends an animated sprite for an enemy body part, with public slots for effect sprites that
 * other enemy code attaches. The slots start null, and code such as the shooting enemy's hit
 * effect builds a sprite when a slot is unset.
 */
package com.stfalcon.galaxyrecon.objects.enemies.base;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PartOfBody extends AnimatedSprite {

    public Sprite freezeEffectSprite;
    public Sprite inEffectSprite;
    public Sprite outEffectSprite;
    public Sprite hitEffectSprite;
    public Sprite bonusEffectSprite;
    public Sprite injureEffectSprite;

    public PartOfBody(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }
}
