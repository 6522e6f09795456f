/*
 * Strip that holds the shop slots and moves with the user's drag. Its position stays within
 * PauseScene.sliderMin and sliderMax, and it sets the arrows' c flags at the limits.
 */
package com.stfalcon.galaxyrecon.scene;

final class PauseSlider extends org.andengine.c.e.e {
    final PauseScene pauseScene;
    /**
     * Local coordinate that move deltas are measured from; it is reset when a move hits a limit,
     * so the overshoot is not counted again.
     */
    float dragStartX;
    boolean dragging = false;

    PauseSlider(PauseScene pauseScene, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.b_2 pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        this.pauseScene = pauseScene;
    }

    @Override
    public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.f()) {
            dragStartX = pTouchAreaLocalX;
            dragging = true;
            // Setting exiting on grab keeps PauseTimerCallback and show3 from starting another
            // slide.
            pauseScene.exiting = true;
            pauseScene.slider.ar();
        }
        if (pSceneTouchEvent.h()) {
            if (!dragging) {
                dragStartX = pTouchAreaLocalX;
                dragging = true;
            }
            if (dragging) {
                // Example: aa() is 40, sliderMax is 50, and the finger is 30 past dragStartX.
                // newPosition is 70, so the else branch pins the strip at 50 and clears
                // leftArrow's flag.
                float newPosition = aa() + (pTouchAreaLocalX - dragStartX);
                if (newPosition >= pauseScene.sliderMin && newPosition <= pauseScene.sliderMax) {
                    k(newPosition);
                    pauseScene.rightArrow.c(true);
                    pauseScene.leftArrow.c(true);
                } else {
                    if (newPosition >= pauseScene.sliderMax) {
                        k(pauseScene.sliderMax);
                        pauseScene.leftArrow.c(false);
                    } else {
                        k(pauseScene.sliderMin);
                        pauseScene.rightArrow.c(false);
                    }
                    dragStartX = pTouchAreaLocalX;
                }
            }
        }
        if (!pSceneTouchEvent.f() && !pSceneTouchEvent.h()) {
            // Lifting or cancelling ends the drag, so the next move starts a fresh one.
            dragging = false;
        }
        return true;
    }
}
