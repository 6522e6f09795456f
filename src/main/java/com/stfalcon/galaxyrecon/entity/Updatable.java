/*
 * Something that can be updated and can report a position as {x, y}.
 */
package com.stfalcon.galaxyrecon.entity;

public interface Updatable {
    void update();

    float[] getPosition();
}
