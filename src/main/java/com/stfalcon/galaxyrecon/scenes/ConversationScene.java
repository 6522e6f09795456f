/*
 * Plays a scripted conversation over a game scene, one replica at a time, in a dark strip at the
 * bottom of the screen. Each replica shows its author's face tile and is typed out by an engine
 * update handler that shows one more character per frame. A tap anywhere first completes the
 * current replica, and a second tap moves on to the next one. After the last replica the
 * conversation is recorded as shown, keyed by its first replica's text. Leaving restores the audio
 * volume and resumes the parent GameScene. startConversation must be called after createScene,
 * because it uses the strip, photo and text that createScene builds.
 */
package com.stfalcon.galaxyrecon.scenes;

import com.badlogic.gdx.math.Vector2;
import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.conversation.Conversation;
import com.stfalcon.galaxyrecon.conversation.Replica;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class ConversationScene extends BasicMenuScene {
    private static final String LOG_TAG = "GalaxyRecon_" + PauseMenuScene.class.getName();
    private HUD localHUD;
    private Vector2 mPositionFoto;
    private float platformBgHeight;

    private Conversation mConversation;
    /**
     * Index into mConversation.replicas of the replica being shown.
     */
    private int currentReplica;
    /**
     * Wall-clock time in milliseconds after which the next character may appear.
     */
    private long nextTime;
    private String pReplicaFullText;
    private Text multilineText;
    private float mPhotoWidth = 50;
    private float mPhotoHeight = 70;
    private float mTextOffsetXLeft = 25;
    private float mTextOffsetXRight = 25;
    /**
     * Number of characters the typing handler will show on its next step; it runs from 0 up to the
     * replica length.
     */
    int currentTextLength = 0;
    private TiledSprite mPhoto;
    private Rectangle mTextBg;
    /**
     * Non-null only while a replica is still being typed; the touch handler uses this to choose
     * between completing the text and advancing.
     */
    private IUpdateHandler typingUpdateHandler = null;
    private long delayTypingCharsInMS;
    private ButtonWithEffect closeDialog;

    @Override
    protected void createScene() {
        super.createScene();
        // The volume lowered here is brought back by restoreVolume in onBackKeyPressed.
        AudioManager.getInstance().downVolume(0.3f);

        setUpValues();

        createBg();
        setOnAreaTouchTraversalFrontToBack();
    }

    private void setUpValues() {
        mPositionFoto = new Vector2(10, 0);
        // The bottom strip is as tall as the face region, so a face tile fills its height.
        platformBgHeight = resourcesManager.conversationFaces.getHeight();
        mPhotoWidth = 50;
        mPhotoHeight = 70;
        mTextOffsetXLeft = 10;

        // 0 ms delay: the whole replica is typed without pauses between characters
        delayTypingCharsInMS = 0;
    }

    private void createBg() {
        localHUD = new HUD();

        setBackgroundEnabled(false);
        final Sprite bgrect = new Sprite(0, 0, camera.getWidth(), camera.getHeight(), resourcesManager.transparentRegion, resourcesManager.vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Only the action-down event counts, so one tap triggers one step. If typing is in
                // progress, the handler is removed, the full replica is shown and centred
                // vertically; otherwise the conversation advances.
                if (pSceneTouchEvent.isActionDown()) {
                    if (typingUpdateHandler != null) {
                        engine.unregisterUpdateHandler(typingUpdateHandler);
                        multilineText.setText(pReplicaFullText);
                        multilineText.setY((mTextBg.getHeight()-multilineText.getHeight())/2);
                        typingUpdateHandler = null;
                    } else {
                        onReplicaEnded();
                    }
                }
                // Returning false lets the touch continue to other touch areas, such as the close
                // button.
                return false;
            }
        };
        localHUD.attachChild(bgrect);
        localHUD.registerTouchArea(bgrect);
        camera.setHUD(localHUD);

        // The strip is anchored to the camera's bottom edge: its y is the camera height minus the
        // strip height.
        mTextBg = new Rectangle(0, camera.getHeight() - platformBgHeight, camera.getWidth(), platformBgHeight, vbom); //Build platform black bg
        mTextBg.setColor(Color.BLACK);
        mTextBg.setAlpha(0.75f);
        bgrect.attachChild(mTextBg);

//Build photo
        mPhoto = new TiledSprite(mPositionFoto.x, mPositionFoto.y, resourcesManager.conversationFaces, resourcesManager.vbom);
        mTextBg.attachChild(mPhoto);


//Build text
        float startX = mPhoto.getX() + mPhoto.getWidth() + mTextOffsetXLeft;
        float endX = mTextBg.getWidth() - mTextOffsetXRight;
        float boxWidth = endX - startX;
        boxWidth -= 25; // extra margin for the auto-wrap width
        TextOptions pTextOptions = new TextOptions(AutoWrap.WORDS, boxWidth, HorizontalAlign.LEFT, 0);

        String fullText = "QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm,. !";
        // The Text can hold at most 512 characters. Its placeholder content is replaced by an
        // empty string whenever a replica starts.
        multilineText = new Text(startX, mPhoto.getY(), resourcesManager.dialogFont, fullText, 512, pTextOptions, resourcesManager.vbom);
        mTextBg.attachChild(multilineText);
    }

    private void onReplicaEnded() {
        // The last index is size-1, so for three replicas the indices 0 and 1 advance, and index 2
        // finishes the conversation.
        if (currentReplica < mConversation.replicas.size() - 1) {
            currentReplica++;
            startAnimatedReplica();
        } else {
            mConversation.hasBeenShowed = true;
            if (mConversation.isIronManChat) {
                ProgressManager.getInstance().getPlayerProgress().showedIronManRef();
            }
            // The first replica's text is the key that isDialogShowed checks in startConversation.
            ProgressManager.getInstance().saveDialogHash(mConversation.replicas.get(0).text);
            onBackKeyPressed();
        }
    }

    public void startConversation(Conversation conversation) {
        mConversation = conversation;

        // A close button is offered only when this conversation was already completed once, so
        // that it can be skipped.
        if(ProgressManager.getInstance().isDialogShowed(mConversation.replicas.get(0).text)) {
            ITextureRegion buttonCloseRegion = ResourcesManager.getInstance().crossButtonRegion;
            // The button is placed one and a half button widths in from the strip's right edge,
            // straddling the strip's top edge by half its height.
            closeDialog = new ButtonWithEffect(mTextBg.getX() + mTextBg.getWidthScaled() - buttonCloseRegion.getWidth() * 1.5f, mTextBg.getY() - buttonCloseRegion.getHeight()/2, buttonCloseRegion, localHUD, new ButtonWithEffect.TouchListener() {
                @Override
                public boolean touch(TouchEvent pSceneTouchEvent) {
                    onBackKeyPressed();
                    return true;
                }
            });
            localHUD.attachChild(closeDialog);
        }

        currentReplica = 0;
        startAnimatedReplica();
    }

    private void startAnimatedReplica() {
        final Replica replica = mConversation.replicas.get(currentReplica);
        mPhoto.setCurrentTileIndex(replica.authorID);

        pReplicaFullText = replica.text;
        currentTextLength = 0;
        nextTime = 0;
        multilineText.setText("");
        typingUpdateHandler = new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                // The bound is length+1 so that the full string is shown: for "Hi", the steps show
                // "", "H", "Hi", and then the handler removes itself.
                if (currentTextLength < pReplicaFullText.length() + 1) {
                    if (nextTime < System.currentTimeMillis()) {
                        // With delayTypingCharsInMS at 0, any later frame passes this check, so
                        // typing advances one character per frame.
                        nextTime = System.currentTimeMillis() + delayTypingCharsInMS;
                        multilineText.setText(pReplicaFullText.substring(0, currentTextLength++));
                        // The text is re-centred on every step because word wrapping can change
                        // its height as characters are added.
                        multilineText.setY((mTextBg.getHeight()-multilineText.getHeight())/2);
                    }
                } else {
                    engine.unregisterUpdateHandler(typingUpdateHandler);
                    typingUpdateHandler = null;
                }
            }

            @Override
            public void reset() {
            }
        };
        engine.registerUpdateHandler(typingUpdateHandler);
    }

    @Override
    public void onBackKeyPressed() {
        AudioManager.getInstance().restoreVolume();
        ((GameScene) mParentScene).resume();
    }

    @Override
    protected String getSceneName() {
        return "ConversationScene";
    }
}
