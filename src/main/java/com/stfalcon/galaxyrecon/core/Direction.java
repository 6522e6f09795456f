/*
 * Four directions that TransitionHelper passes to ArrowSprite through setDirection and attachTo.
 */
package com.stfalcon.galaxyrecon.core;

public enum Direction {
    UP,
    DOWN,
    LEFT,
    RIGHT
}
