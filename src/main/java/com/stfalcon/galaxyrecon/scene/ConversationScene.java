/*
 * Plays a dialogue held in a SaveState whose items are SortedEntry lines. Each line sets the
 * portrait from its level and types its label into textLabel one character at a time through a
 * TypewriterUpdateHandler registered with the engine. initScene must run before setLayer, since
 * setLayer and showLine use the textBox, scene2, portrait and textLabel it creates.
 * ConversationTouchArea advances lines on touch and calls onPause after the last; onPause restores
 * music volume and restarts the GameScene held in ab.
 */
package com.stfalcon.galaxyrecon.scene;

import com.badlogic.gdx.math.Vector2;
import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.model.SaveState;
import com.stfalcon.galaxyrecon.model.SortedEntry;
import com.stfalcon.galaxyrecon.base.ButtonSprite;

import org.andengine.c.c_2;

public final class ConversationScene extends BaseScene {
    private static final String logTag = "GalaxyRecon_" + PauseScene.class.getName();

    /**
     * Milliseconds between typed characters; initScene sets 0, so a character can appear on every
     * update.
     */
    long charDelay;
    /**
     * Clock time in ms that must pass before the next character; 0 lets the first character appear
     * at once.
     */
    long lastCharTime;
    SaveState conversation;
    org.andengine.c.f.b_2 textLabel;

    org.andengine.c.b.a_2 textBox;
    /**
     * Non-null while a line is still typing; ConversationTouchArea uses null to tell that the line
     * is complete.
     */
    org.andengine.b.b.c typewriterTask = null;

    private float marginLeft = 50;
    private float marginTop = 70;
    private float marginRight = 25;
    private float bubbleHeight;

    private org.andengine.c.e.f portrait;
    private Vector2 textOffset;
    private float gap = 25;
    private org.andengine.b.a.a.a_2 scene2;
    String fullText;
    int charIndex = 0;
    int lineIndex;
    private ButtonSprite nextButton;

    /**
     * shows next text block
     */
    final void showLine() {
        // lineIndex must be a valid index into items; ConversationTouchArea only increments it
        // while it is below size minus 1.
        SortedEntry line = (SortedEntry) conversation.items.get(lineIndex);

        portrait.c(line.level);

        fullText = line.label;
        // Resetting charIndex, lastCharTime and the label before registering a fresh handler
        // restarts typing from empty.
        charIndex = 0;
        lastCharTime = 0;
        textLabel.a("");
        // A new handler per line; the previous one has already unregistered itself or been removed
        // by a touch, since lines only advance when typewriterTask is null.
        typewriterTask = new TypewriterUpdateHandler(this);
        engine.a(typewriterTask);
    }

    public final void setLayer(SaveState entry) {
        conversation = entry;
        // The skip button appears only if the first line's label is already unlocked;
        // ConversationTouchArea unlocks it after the last line, so only a conversation seen before
        // can be skipped.
        if (GameDataManager.getInstance().isUnlocked(((SortedEntry) conversation.items.get(0)).label)) {
            org.andengine.opengl.c.c.b_2 buttonTexture = ResourceManager.getInstance().skipButtonRegion;
            nextButton = new ButtonSprite(
                    textBox.aa() + textBox.e_() - 1.5f * buttonTexture
                            .b(), textBox.ab() - buttonTexture.c() / 2f,
                    buttonTexture, scene2,
                    new ConversationNextListener(this));
            scene2.a((c_2) nextButton);
        }
        // Every conversation starts from its first line.
        lineIndex = 0;
        showLine();
    }

    @Override
    protected final void initScene() {
        super.initScene();
        // Music is ducked for the dialogue and restored in onPause.
        AudioManager.getInstance().duckMusic();


        textOffset = new Vector2(10, 0);
        bubbleHeight = resourceManager.portraitRegion.c();

        // load gui
        final float cameraWidth = camera.j();
        final float cameraHeight = camera.k();

        marginLeft = 50;
        marginTop = 70;
        // gap is set to 10 here, overriding its field default of 25.
        gap = 10;
        charDelay = 0;
        // scene2 holds the full-screen touch area and the skip button, separate from this scene's
        // own children.
        scene2 = new org.andengine.b.a.a.a_2();
        b(false);
        org.andengine.c.e.e touch = new ConversationTouchArea(this, cameraWidth, cameraHeight,
                resourceManager.dialogBackgroundRegion,
                resourceManager.vbo);
        scene2.a((c_2) touch);
        scene2.a((org.andengine.c.c.d) touch);
        camera.a(scene2);
        textBox = new org.andengine.c.b.a_2(cameraHeight - bubbleHeight, cameraWidth, bubbleHeight, vbo);
        textBox.c(org.andengine.e.e.a_2.b);
        textBox.r(0.75f);
        touch.a(textBox);

        portrait = new org.andengine.c.e.f(textOffset.x, textOffset.y, resourceManager.portraitRegion,
                resourceManager.vbo);
        textBox.a(portrait);
        final float index = gap + (portrait.aa() + portrait.V());
        final float index1 = marginRight + index + 25;
        float width = textBox.V() - index1;
        org.andengine.c.f.c textOpt = new org.andengine.c.f.c(org.andengine.c.f.a_2.WORDS, width,
                org.andengine.e.a_2.LEFT,
                (byte) 0
        );
        textLabel = new org.andengine.c.f.b_2(index, portrait.ab(), resourceManager
                .mainFont, "QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm,. !", 512, textOpt,
                resourceManager.vbo
        );
        textBox.a(textLabel);

        K();
    }

    @Override
    public final void onPause() {
        AudioManager.getInstance().restoreMusicVolume();
        ((GameScene) ab).restartLevel();
    }

    @Override
    protected final String getSceneName() {
        return "ConversationScene";
    }
}
