package com.stfalcon.galaxyrecon.scene;

/**
 * Modifier listener for GameScene: its two-argument callback calls controlsLayer.c(true), and the
 * one-argument callback does nothing.
 */
final class GameStartCallback implements org.andengine.c.a.g {
    final GameScene owner;

    GameStartCallback(GameScene scene) {
        owner = scene;
    }

    @Override
    public final void a(Object pCallbackValue) {
    }

    @Override
    public final void a(org.andengine.e.i.f modifier, Object pCallbackValue) {
        owner.controlsLayer.c(true);
    }
}
