/*
 * Callback for the 0.2-second b_2 that reloadPage attaches. Its two-argument a(...) posts a
 * LevelLayoutRunnable through the owner's activity; the one-argument a(...) does nothing.
 */
package com.stfalcon.galaxyrecon.scene;

final class LevelLayoutCallback
        implements org.andengine.c.a.g {
    final SelectLevelMenuScene owner;

    LevelLayoutCallback(SelectLevelMenuScene owner) {
        this.owner = owner;
    }

    @Override
    public final void a(org.andengine.e.i.f event, Object object) {
        this.owner.activity.a(new LevelLayoutRunnable(this));
    }

    @Override
    public final void a(Object object) {
    }
}
