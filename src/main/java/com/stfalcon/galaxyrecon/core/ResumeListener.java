/*
 * Listener given by restartFade to its first modifier. Its two-argument a chains fadeIn on the
 * same scene, while the one-argument a does nothing.
 */
package com.stfalcon.galaxyrecon.core;

final class ResumeListener implements org.andengine.c.a.g {
    final org.andengine.c.e.e scene;

    @Override
    public final void a(Object pData) {
    }

    @Override
    public final void a(org.andengine.e.i.f modifier, Object pData) {
        TransitionHelper.fadeIn(this.scene);
    }

    ResumeListener(org.andengine.c.e.e scene) {
        this.scene = scene;
    }
}
