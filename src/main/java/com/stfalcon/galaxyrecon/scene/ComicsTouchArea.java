/*
 * Full-camera touch area of the comics scene that turns a tap into a page change.
 */
package com.stfalcon.galaxyrecon.scene;

final class ComicsTouchArea extends org.andengine.c.b.a_2 {
    final ComicsScene owner;

    ComicsTouchArea(ComicsScene comicsScene, float width, float height, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(0, width, height, vertexBufferObjectManager);
        owner = comicsScene;
    }

    @Override
    public final boolean a(org.andengine.input.a.a_2 touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
        boolean touched = true;
        // Events where g() is false return false and all others return true, but only one that
        // arrives while tapLocked is clear starts a transition.
        if (touchEvent.g()) {
            if (!owner.tapLocked) {
                owner.tapLocked = true;

                owner.currentPage.ar();
                owner.currentPage.al().ar();
                // Gives al() a 0.5 modifier running from its current ah() to 0, then attaches a
                // newly built fadeOutModifier to the page.
                owner.currentPage.al().a(new org.andengine.c.a.a_2(0.5f, owner.currentPage.al().ah(), 0));

                owner.attachCamera();
                owner.currentPage.a(owner.fadeOutModifier);
            }

        } else {
            touched = false;
        }
        return touched;
    }
}
