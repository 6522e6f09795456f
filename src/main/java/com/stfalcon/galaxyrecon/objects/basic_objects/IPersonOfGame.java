package com.stfalcon.galaxyrecon.objects.basic_objects;

import com.badlogic.gdx.math.Vector2;

/**
 * some person with gameObject as body.
 */

public interface IPersonOfGame {
    /**
     * Interface fields are implicitly static final and shared by every implementer.
     */
    float startFrozenDuration = 1;//before frozen becomes effective
    float frozenDuration = 5;//ice bonus affection time

    Vector2 getSpriteCenterCoordinate();

    Vector2 getCenterOfBody();

    boolean isAlive();

    float getCurrentHealth();

    void setBoxParameters();

    void freeze();

    void webEffect();
}
