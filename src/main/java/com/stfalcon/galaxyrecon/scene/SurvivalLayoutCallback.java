/*
 * Callback for the delayed b_2 set by SelectSurvivalLevelScene.reloadPage. Its two-argument a(...)
 * posts a SurvivalLayoutRunnable through the owner's activity; the other overload is empty.
 */
package com.stfalcon.galaxyrecon.scene;

final class SurvivalLayoutCallback
        implements org.andengine.c.a.g {
    final SelectSurvivalLevelScene owner;

    SurvivalLayoutCallback(SelectSurvivalLevelScene owner) {
        this.owner = owner;
    }

    @Override
    public final void a(org.andengine.e.i.f event, Object object) {
        this.owner.activity.a(new SurvivalLayoutRunnable(this));
    }

    @Override
    public final void a(Object object) {
    }
}
