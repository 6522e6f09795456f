/*
 * Finish callback of the outro fade built in LevelTimerHandler. It keeps the old layer in
 * lastLayer and increments levelIndex, then either shows the next entry of levelSequence or calls
 * owner.show() once the index passes the last entry.
 */
package com.stfalcon.galaxyrecon.scene;

final class LevelAdvanceHandler implements org.andengine.c.a.g {

    final LevelScene owner;

    LevelAdvanceHandler(final LevelScene owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void a(final Object target) {
    }

    @Override
    public final void a(final org.andengine.e.i.f pCamera, final Object target) {
        // save current level
        owner.lastLayer = owner.currentLayer;
        // proceed to next level
        ++owner.levelIndex;
        // show the next level or finish
        if (owner.levelIndex < owner.levelSequence.sprites.size()) {
            // loadCurrentLayer makes currentLayer the new entry before the disposer posted by
            // disposePreviousLayer acts on lastLayer. showCurrentLevel loads the same index again.
            owner.loadCurrentLayer();
            owner.disposePreviousLayer();
            owner.showCurrentLevel();
        } else {
            // With three entries, this branch runs once levelIndex reaches 3.
            owner.show();
        }
    }

}
