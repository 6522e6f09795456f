package com.stfalcon.galaxyrecon.scenes;

import com.stfalcon.galaxyrecon.base.ButtonWithEffect;

import org.andengine.input.touch.TouchEvent;

/**
 * Routes the close button through UpdateScene.onBackKeyPressed, so closing runs the same exit modifier.
 */
final class CloseUpdateClickListener implements ButtonWithEffect.TouchListener {
    final UpdateScene owner;

    CloseUpdateClickListener(UpdateScene uscene) {
        super();
        this.owner = uscene;
    }

    @Override
    public boolean touch(TouchEvent event) {
        owner.onBackKeyPressed();
        return true;
    }
}
