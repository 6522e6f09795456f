package com.stfalcon.galaxyrecon.scene;

/**
 * Engine update handler that types ConversationScene.fullText into textLabel, adding one character
 * whenever lastCharTime has passed, and unregisters itself once the whole text is shown.
 */
final class TypewriterUpdateHandler implements org.andengine.b.b.c {
    final ConversationScene owner;

    TypewriterUpdateHandler(ConversationScene conversationScene) {
        owner = conversationScene;
    }

    @Override
    public final void b(float pSecondsElapsed) {
        // charIndex runs from 0 to the text length, so the label grows from empty to the full
        // text; e.g. "Hi" shows "", "H", "Hi" on three updates, and the fourth removes the
        // handler.
        if (owner.charIndex < (owner.fullText.length() + 1)) {
            if (owner.lastCharTime < System.currentTimeMillis()) {
                // With charDelay 0, a character appears on any update where the clock has moved
                // past the previous one.
                owner.lastCharTime = System.currentTimeMillis()
                        + owner.charDelay;
                owner.textLabel.a(owner.fullText
                        .substring(0, owner.charIndex++));
                owner.textLabel.l((owner.textBox.ac() - owner.textLabel.ac()) / 2);
            }
        } else {
            owner.engine.b(owner.typewriterTask);
            // Clearing typewriterTask tells ConversationTouchArea that the line is complete.
            owner.typewriterTask = null;
        }
    }

    @Override
    public final void k_() {

    }
}
