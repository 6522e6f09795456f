/*
 * Listener given to the slide modifier built by PauseScene.createSlideAnimation. Its one-argument
 * a registers an engine timer with PauseTimerCallback, which may start the next slide.
 */
package com.stfalcon.galaxyrecon.scene;

final class PauseModifierListener implements org.andengine.c.a.g {

    final PauseScene scene;

    PauseModifierListener(PauseScene scene) {
        this.scene = scene;
    }

    @Override
    public final void a(org.andengine.e.i.f pModifier, Object pItem) {
    }

    @Override
    public final void a(Object pItem) {
        scene.engine.a(new org.andengine.b.b.b.b_2(1, new PauseTimerCallback(scene)));
    }
}
