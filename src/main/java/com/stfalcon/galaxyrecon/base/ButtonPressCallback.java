package com.stfalcon.galaxyrecon.base;

/**
 * Starts the release animation of a button once its press animation has finished.
 */
final class ButtonPressCallback implements org.andengine.c.a.g {

    final ButtonSprite button;

    ButtonPressCallback(ButtonSprite button) {
        super();
        this.button = button;
    }

    @Override
    public final void a(Object data) {
        // Do nothing.
    }

    @Override
    public final void a(org.andengine.e.i.f pPathModifier, Object pParticleEmitter) {
        // A new release animation is created on every press; resetAnimations removes the previous
        // one.
        button.createReleaseAnimation();
    }

}
