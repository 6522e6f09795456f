package com.stfalcon.galaxyrecon.base;

import com.stfalcon.galaxyrecon.core.ResourceManager;

/**
 * A sprite which reacts to touch events and acts as a button.
 * Has some animation while pressed.
 */
public class ButtonSprite extends org.andengine.c.e.e {
    private static final String TAG = "GalaxyRecon_" + ButtonSprite.class.getName();
    /**
     * Scale factors here are multiplied by scale, which is 1, or 0.7 after shrink().
     */
    public float pressedScale = 1.15f;
    public float releasedScale = 1.15f;
    public TouchHandler listener;
    public org.andengine.a.c.a_2 clickSound;
    /**
     * false: the animation plays on press; true: it plays only after a handled release.
     */
    public boolean toggleMode = false;
    /**
     * Set on press and cleared only when the listener handles the release.
     */
    boolean pressed;
    private org.andengine.c.a.o pressAnimation;
    private org.andengine.c.a.o releaseAnimation;
    private float scale = 1.f;
    protected boolean enabled = true;

    /**
     * The ButtonSprite constructor.
     *
     * @param pX
     *            X-Axis coordinate of the initial position where the
     *            ButtonSprite is going to be displayed.
     * @param pY
     *            Y-Axis coordinate of the initial position where the
     *            ButtonSprite is going to be displayed.
     * @param pTextureRegion
     *            The ITextureRegion to display.
     * @param parent The scene this button registers its touch area with
     * @param handler the touch listener
     */
    public ButtonSprite(final float pX, final float pY, final org.andengine.opengl.c.c.b_2 pTextureRegion,
                        org.andengine.c.c.e parent, TouchHandler handler) {
        this(pX, pY, pTextureRegion.b(), pTextureRegion.c(), pTextureRegion, parent, handler);
    }

    /**
     * Creates a ButtonSprite at 0, 0 that animates when released instead of when pressed.
     * @param pTextureRegion The texture to display.
     * @param parent  The scene this button registers its touch area with
     * @param handler the touch listener
     */
    public ButtonSprite(org.andengine.opengl.c.c.b_2 pTextureRegion, org.andengine.c.c.e parent,
                        TouchHandler handler){
        this(0, 0, pTextureRegion.b(), pTextureRegion.c(), pTextureRegion, parent, handler);
        // Set after the shared constructor, which leaves toggleMode false.
        toggleMode = true;
    }

    /**
     * The ButtonSprite constructor.
     *
     * @param pX
     *            X-Axis coordinate of the initial position where the
     *            ButtonSprite is going to be displayed.
     * @param pY
     *            Y-Axis coordinate of the initial position where the
     *            ButtonSprite is going to be displayed.
     * @param pWidth
     *            The width which the ButtonSprite will have.
     *            The ButtonSprite can be scaled later on.
     * @param pHeight
     *            The height which the ButtonSprite will have.
     *            The ButtonSprite can be scaled later on.
     * @param pTextureRegion
     *            The texture region to display.
     * @param parent The scene this button registers its touch area with
     * @param handler the touch listener
     */
    private ButtonSprite(final float pX, final float pY, final float pWidth, final float pHeight,
                         final org.andengine.opengl.c.c.b_2 pTextureRegion, org.andengine.c.c.e parent,
                         TouchHandler handler) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, ResourceManager.getInstance().vboManager);
        listener = handler;
        parent.a((org.andengine.c.c.d) this);
        // Captured once here; assign clickSound later to give one button a different sound.
        clickSound = com.stfalcon.galaxyrecon.core.AudioManager.getInstance().buttonClickSound;
    }


    /**
     * Removes any running animations first so repeated presses do not stack them.
     */
    private void resetAnimations(){
        if (pressAnimation != null)
            b(pressAnimation);
        if (releaseAnimation != null)
            b(releaseAnimation);
        // Scale 1 pulses to 1.15 in 0.1 s and back in 0.1 s; after shrink() it is 0.7 to 0.805 and
        // back.
        pressAnimation = new org.andengine.c.a.o(0.1f, 1 * scale, releasedScale * scale, new ButtonPressCallback(this), org.andengine.e.i.a.c.a());
        a(pressAnimation);
    }

    @Override
    public final boolean a(org.andengine.input.a.a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // A touch is ignored unless f_() holds, ah() is at least 0.5, a listener is set and the
        // button is enabled.
        if (f_() && ah() >= 0.5F && listener != null && enabled) {
            if(pTouchEvent.f()){
                if (!toggleMode)
                    resetAnimations();
                // A press only marks the button; the click is decided on release.
                pressed = true;
            }else if(pTouchEvent.g()){
                // A release with no earlier press on this button is ignored.
                if(pressed){
                    if(listener.onTouch(pTouchEvent)){
                        // When onTouch returns false, pressed stays true and the event is not
                        // consumed, so a later release can still click.
                        pressed = false;
                        if (toggleMode)
                            resetAnimations();
                        com.stfalcon.galaxyrecon.core.AudioManager.getInstance().playSound(clickSound);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    protected final void createReleaseAnimation() {
        // Started by ButtonPressCallback when the press animation ends, going back from
        // releasedScale * scale to scale.
        releaseAnimation = new org.andengine.c.a.o(0.1f, releasedScale * scale, 1 * scale, org.andengine.e.i.a.d.a());
        a(releaseAnimation);
    }

    public final void shrink() {
        ag();
        p(0.7f);
        // Later press animations pulse around 0.7 instead of 1.
        scale = 0.7f;
    }
}
