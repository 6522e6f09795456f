/*
 * Forwards the two-argument callback to its ToggleButton's animatePress; the one-argument callback
 * does nothing.
 */
package com.stfalcon.galaxyrecon.base;

final class PressAnimationListener implements org.andengine.c.a.g {
    final ToggleButton owner;

    PressAnimationListener(ToggleButton owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object pItem) {
    }

    @Override
    public final void a(org.andengine.e.i.f pModifier, Object pItem) {
        owner.animatePress();
    }
}
