/*
 * Movement contract with libGDX Vector2 position and velocity, a speed, and stop and move calls.
 */
package com.stfalcon.galaxyrecon.bonus;

import com.badlogic.gdx.math.Vector2;

public interface Mover {
    Vector2 getPosition();
    Vector2 getVelocity();
    float getSpeed();
    boolean isMoving();
    void stop();
    void move();
}
