/*
 * Runs when the intro fade that showCurrentLevel attaches to a layer ends. It passes the owner's
 * timer to owner.a, and LevelTimerHandler later passes that same timer to owner.b.
 */
package com.stfalcon.galaxyrecon.scene;

final class IntroFadeHandler implements org.andengine.c.a.g {

    final LevelScene owner;

    IntroFadeHandler(final LevelScene owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void a(final Object target) {
    }

    @Override
    public final void a(final org.andengine.e.i.f pCamera, final Object target) {
        owner.a(owner.timer);
    }
}
