/*
 * Full-screen touch area that drives a ConversationScene's dialogue. A touch while a line is
 * typing shows the whole line; otherwise it moves to the next line or, after the last one, marks
 * the conversation done, unlocks its first label and leaves through onPause. It never consumes the
 * event.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.model.SortedEntry;

final class ConversationTouchArea extends org.andengine.c.e.e {
    final ConversationScene owner;

    ConversationTouchArea(ConversationScene conversationScene, float width, float height,
                          org.andengine.opengl.c.c.b_2 textureRegion, org.andengine.opengl.d.e vbo) {
        super(0, 0, width, height, textureRegion, vbo);
        owner = conversationScene;
    }

    @Override
    public final boolean a(org.andengine.input.a.a_2 sceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (sceneTouchEvent.f()) {
            // The typewriter is removed first so its next update can't overwrite the full text.
            if (owner.typewriterTask != null) {
                owner.engine.b(owner.typewriterTask);
                owner.textLabel.a(owner.fullText);
                // Uses the same offset formula the typewriter applies after each character.
                owner.textLabel.l((owner.textBox.ac() - owner.textLabel.ac()) / 2);
                owner.typewriterTask = null;
            } else {
                // E.g. with three lines, touches at lineIndex 0 and 1 advance; at 2 the
                // conversation ends.
                if (owner.lineIndex < owner.conversation.items.size() - 1) {
                    owner.lineIndex++;
                    owner.showLine();
                } else {
                    // storyFinished is set and saved only for conversations flagged active.
                    owner.conversation.enabled = true;
                    if (owner.conversation.active) {
                        GameDataManager.getInstance().getSettings().storyFinished = true;
                        GameDataManager.getInstance().saveGame();
                    }

                    // Unlocking the first line's label is what makes setLayer show the skip button
                    // next time.
                    GameDataManager.getInstance().unlock(((SortedEntry) owner.conversation.items.get(0)).label);
                    owner.onPause();
                }
            }
        }
        return false;
    }
}
