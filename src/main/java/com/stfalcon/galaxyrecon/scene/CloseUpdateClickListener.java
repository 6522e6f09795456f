package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

/**
 * Routes the close button through UpdateScene.onPause, so closing runs the same exit modifier.
 */
final class CloseUpdateClickListener implements TouchHandler {
    final UpdateScene owner;

    CloseUpdateClickListener(UpdateScene uscene) {
        super();
        this.owner = uscene;
    }

    @Override
    public boolean onTouch(org.andengine.input.a.a_2 event) {
        owner.onPause();
        return true;
    }
}
