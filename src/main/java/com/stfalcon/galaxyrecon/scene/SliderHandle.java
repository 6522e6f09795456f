/*
 * Draggable handle for the gold-buying scene. Each touch event moves it by the distance the finger
 * travelled from the last anchor, bounded by scene.scrollLimit and scene.scrollY2, and it updates
 * the scene's left and right arrows to match where it stopped. The anchor and dragging flag
 * persist between events, so successive move events continue one drag.
 */
package com.stfalcon.galaxyrecon.scene;

final class SliderHandle extends org.andengine.c.e.e {

    /**
     * Set when a drag starts and never cleared in this class.
     */
    boolean dragging = false;
    /**
     * Local x of the touch that offsets are measured from; it is re-anchored whenever the handle
     * hits a bound.
     */
    float dragStartX;
    final BuyGoldScene scene;

    SliderHandle(BuyGoldScene scene, float pX, float pY, float pWidth, float pHeight,
                 org.andengine.opengl.c.c.b_2 pTextureRegion, org.andengine.opengl.d.e pRectangleVertexBufferObject) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBufferObject);
        this.scene = scene;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 evt, float localX, float pTouchAreaLocalY) {
        if (evt.f()) {
            dragStartX = localX;
            dragging = true;

            scene.resetScroll();

            scene.scroller.ar();
        }

        // A move event with no preceding start event anchors at its own position, so that first
        // move shifts the handle by zero.
        if (evt.h()) {
            if (!dragging) {
                dragStartX = localX;
                dragging = true;
            }
            if (dragging) {
                //calculate offset
                float offset = aa() + (localX - dragStartX);
                if (offset < scene.scrollLimit || offset > scene.scrollY2) {
                    if (offset >= scene.scrollY2) {
                        k(scene.scrollY2);
                        scene.leftArrow.c(false);
                    } else {
                        k(scene.scrollLimit);
                        scene.rightArrow.c(false);
                    }
                    // Re-anchoring here drops any movement past the bound, so the next move is
                    // measured from this touch.
                    dragStartX = localX;
                } else {
                    k(offset);
                    scene.rightArrow.c(true);
                    scene.leftArrow.c(true);
                }
            }
        }

        return true;
    }
}
