/*
 * Clears the comics scene's tapLocked when the modifier it is given to calls its two-argument a,
 * so the next tap is accepted.
 */
package com.stfalcon.galaxyrecon.scene;

final class ComicsFadeInCallback implements org.andengine.c.a.g {
    final ComicsScene owner;

    ComicsFadeInCallback(ComicsScene comicsScene) {
        owner = comicsScene;
    }

    @Override
    public final void a(Object o) {
    }

    @Override
    public final void a(org.andengine.e.i.f f, Object o) {
        owner.tapLocked = false;
    }
}
