/*
 * Contract for an entity holding a gun: its sprites and sizes, plus damage, fire-rate and
 * holder-size coefficients.
 */
package com.stfalcon.galaxyrecon.objects.basic_objects;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

/**
 * someone who can use a gun.
 */

public interface IGunOwner {

    AnimatedSprite getGunSprite();

    Sprite getSprite();

    Sprite getTors();

    float getDamageKoef();

    float getFireRateCoef();

    float[] getSpriteSize();

    float getHolderSizeCoef();
}
