/*
 * Sprite that only adds public slots for body, arm, leg and shadow child entities, all null until
 * assigned; the constructor just forwards position, texture region and vertex buffer manager.
 */
package com.stfalcon.galaxyrecon.enemy;

public class EnemySprite extends org.andengine.c.e.a_2 {
    public org.andengine.c.e.e bodySprite;
    public org.andengine.c.e.e leftArmSprite;
    public org.andengine.c.e.e rightArmSprite;
    public org.andengine.c.e.e leftLegSprite;
    public org.andengine.c.e.e rightLegSprite;
    public org.andengine.c.e.e shadowSprite;

    public EnemySprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
                       org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    }
}
