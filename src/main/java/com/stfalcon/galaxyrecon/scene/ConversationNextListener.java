/*
 * Handler for the skip button of a ConversationScene. Any touch calls the scene's onPause, which
 * restores music and restarts the level, and the touch is reported as consumed.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class ConversationNextListener implements TouchHandler {
    final ConversationScene owner;

    ConversationNextListener(ConversationScene conversationScene) {
        owner = conversationScene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 sceneTouchEvent) {
        owner.onPause();
        return true;
    }
}
