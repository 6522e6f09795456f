/*
 * Pairs one tiled armor texture with the offset where it is placed on the body. Width and height
 * are read from the texture on each call.
 */
package com.stfalcon.galaxyrecon.objects.shields;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Базовая часть экипировки
 */
public class BaseArmorPart {
    /**
     * The fields are package-private, so code in this package may change the texture or offsets
     * after construction.
     */
    ITiledTextureRegion textureRegion;
    //  Позиция спавна экипировки
    float x, y;

    public BaseArmorPart(ITiledTextureRegion pTextureRegion, float pX, float pY) {
        textureRegion = pTextureRegion;
        x = pX;
        y = pY;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getHeight() {
        return textureRegion.getHeight();
    }

    public float getWidth() {
        return textureRegion.getWidth();
    }

    public ITiledTextureRegion getTextureRegion() {
        return textureRegion;
    }

}
