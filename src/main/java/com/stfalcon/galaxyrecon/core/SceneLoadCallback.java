package com.stfalcon.galaxyrecon.core;

/**
 * Holds the manager whose comics scene is shown once the loaded scene reports back.
 */
final class SceneLoadCallback implements org.andengine.b.b.b.a_2 {
    final SceneManager scene;
    SceneLoadCallback(SceneManager aListener){
        scene = aListener;
    }
    @Override
    public final void a(org.andengine.b.b.b.b_2 loadedScene) {
    /* Detach the handler from the engine and show the comics scene. */
        scene.engine.b(loadedScene);
        scene.setScene(scene.comicsScene);
    }}
