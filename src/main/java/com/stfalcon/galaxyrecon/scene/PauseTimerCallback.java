/*
 * Runs when PauseModifierListener's timer fires. It passes its own handler to engine.b, then
 * starts another slide if the slider is still above sliderMin and exiting is false.
 */
package com.stfalcon.galaxyrecon.scene;

final class PauseTimerCallback implements org.andengine.b.b.b.a_2 {

    final PauseScene scene;

    PauseTimerCallback(PauseScene scene) {
        this.scene = scene;
    }

    @Override
    public final void a(org.andengine.b.b.b.b_2 timerHandler) {
        scene.engine.b(timerHandler);
        if (scene.slider.aa() > scene.sliderMin && !scene.exiting)
            scene.slider.a(scene.createSlideAnimation());
    }
}
