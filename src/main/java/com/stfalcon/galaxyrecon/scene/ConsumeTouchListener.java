/*
 * Listener that DeathPlayerScene registers on its own hud; a(...) returns true for every event and
 * does nothing else.
 */
package com.stfalcon.galaxyrecon.scene;

final class ConsumeTouchListener
implements org.andengine.c.c.b_2 {
    final DeathPlayerScene owner;

    ConsumeTouchListener(DeathPlayerScene scene) {
        owner = scene;
    }

    @Override
    public final boolean a(org.andengine.input.a.a_2 touchEvent) {
        return true;
    }
}
