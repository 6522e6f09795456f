/*
 * Two-state button that asks a TouchListener about each touch and, when the listener agrees, flips
 * its flag, calls c with the matching frame index and plays the button-click sound. An event for
 * which f() holds also calls ar() and attaches a modifier tied to PressAnimationListener.
 */
package com.stfalcon.galaxyrecon.base;

public final class ToggleButton extends org.andengine.c.e.a_2 {
    @SuppressWarnings("unused")
    private static final String TAG = "GalaxyRecon_" + ButtonSprite.class.getName();

    /**
     * Frame indices chosen by updateFrame: onFrame while toggled, offFrame otherwise; the public
     * constructors set them to 0 and 1, or to 1 and 0.
     */
    int onFrame = 0;
    int offFrame = 1;
    boolean toggled = false;

    TouchListener listener;

    org.andengine.a.c.a_2 sound;

    private ToggleButton(float centerX, float centerY, float width, float height, org.andengine.opengl.c.c.c textureRegion, int onFrame, int offFrame, org.andengine.c.c.e vbo, TouchListener listener) {
        // The superclass gets ResourceManager's vertexBufferObjectManager, not vbo; vbo only
        // receives this button through vbo.a.
        super(centerX, centerY, width, height, textureRegion, com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().vertexBufferObjectManager);
        this.onFrame = onFrame;
        this.offFrame = offFrame;
        this.listener = listener;
        vbo.a((org.andengine.c.c.d) this);
        sound = com.stfalcon.galaxyrecon.core.AudioManager.getInstance().buttonClickSound;
    }

    public ToggleButton(float pY, org.andengine.opengl.c.c.c textureRegion, org.andengine.c.c.e vbo, TouchListener listener) {
        this(0, pY, textureRegion.b(), textureRegion.c(), textureRegion, 0, 1, vbo, listener);
    }

    /**
     * The byte's value is never read; its presence alone selects this overload and the swapped
     * frame pair 1, 0.
     */
    public ToggleButton(float pY, org.andengine.opengl.c.c.c textureRegion, org.andengine.c.c.e vbo, TouchListener listener, byte RevertFramesOrder) {
        this(0, pY, textureRegion.b(), textureRegion.c(), textureRegion, 1, 0, vbo, listener);
    }


    private void updateFrame() {
        c(toggled ? onFrame : offFrame);

    }

    protected final void animatePress() {
        a(new org.andengine.c.a.o(0.1f, 1.5f, 1.0f, org.andengine.e.i.a.d.a()));
    }

    /**
     * Returns false only when f() fails, and true otherwise, even with no listener. onTouch sees
     * the flag before it flips.
     */
    @Override
    public final boolean a(org.andengine.input.a.a_2 event, float touchPointX, float touchPointY) {
        boolean result = true;
        if (f_()) {
            if (listener != null) {
                if (event.f()) {
                    ar();
                    a(new org.andengine.c.a.o(0.1f, 1.0f, 1.5f, new PressAnimationListener(this), org.andengine.e.i.a.c.a()));
                }


                if (listener.onTouch(event, toggled)) {
                    toggled = !toggled;
                    updateFrame();
                    com.stfalcon.galaxyrecon.core.AudioManager.getInstance().playSound(sound);
                }
            }

        } else {
            result = false;

        }
        return result;

    }

    public final void setToggled(boolean toggled) {
        this.toggled = toggled;
        updateFrame();
    }

}
