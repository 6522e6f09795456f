/*
 * Draws one help card and animates its entry and exit. The card is an invisible panel sized to the
 * platform region by default. It holds the entry's image, a yellow enlarged title, the stats text,
 * a word-wrapped description and a frame. appear and disappear slide the card horizontally between
 * a screen edge and its stored position while fading it and its children. When a card finishes
 * fading out, it removes itself from its parent.
 */
package com.stfalcon.galaxyrecon.scenes.Help;

import com.stfalcon.galaxyrecon.base.InfoTip;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class InfoTipSprite extends Sprite {

    /**
     * This static field is read once, when the class is first loaded, so the platform region must
     * already be set in ResourcesManager by then.
     */
    public static ITextureRegion platformRegion = ResourcesManager.getInstance().platformDonateRegion;
    private InfoTip mInfoTip;
    float leftOffset = 20;
    private float topOffset = 30;
    private float mInOutAnimationDuration = 0.5f;
    /**
     * mX and mY are the card's resting position and the end point of the slide-in. setPosition
     * keeps them up to date, because a card built at (0, 0) and moved afterwards would otherwise
     * slide to the origin.
     */
    float mX, mY;
    ResourcesManager resourcesManager;

    InfoTipSprite(float pX, float pY, float pWidth, float pHeight, InfoTip pInfoTip) {
        super(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().transparentRegion, ResourcesManager.getInstance().vbom);
        mX = getX();
        mY = getY();
        // The panel starts fully transparent, and appear fades it in.
        setAlpha(0);
        // The resources manager is assigned before setInfoTip runs, because setInfoTip uses it to
        // build the child entities.
        resourcesManager = ResourcesManager.getInstance();
        setInfoTip(pInfoTip);
    }

    public InfoTipSprite(float pX, float pY, InfoTip pInfoTip) {
        this(pX, pY, platformRegion.getWidth(), platformRegion.getHeight(), pInfoTip);
    }

    public InfoTipSprite(float pY, InfoTip pInfoTip) {
        this((ResourcesManager.getInstance().camera.getWidth() - platformRegion.getWidth()) / 2, pY, platformRegion.getWidth(), platformRegion.getHeight(), pInfoTip);
    }

    public void setInfoTip(InfoTip pInfoTip) {
        mInfoTip = pInfoTip;

        Sprite objectSprite = new Sprite(leftOffset, (getHeight() - mInfoTip.textureRegion.getHeight()) / 2,
                mInfoTip.textureRegion,
                resourcesManager.vbom);

        // The text column width leaves room for the image and three margins. For example, with a
        // 600 px wide panel and a 150 px image: 600 - (3 * 20 + 150) = 390.
        float textWidth = getWidth() - (leftOffset * 3 + objectSprite.getWidth());
        TextOptions pTextOptions = new TextOptions(AutoWrap.WORDS, textWidth, HorizontalAlign.LEFT, 0);

        // The text starts two margins to the right of the image. With a 150 px image: 20 + 150 +
        // 40 = 210.
        float leftBoundary = objectSprite.getX() + objectSprite.getWidth() + leftOffset * 2;
        Text objectTitle = new Text(leftBoundary, topOffset, resourcesManager.dialogFont,
                "", 50, resourcesManager.vbom);
        objectTitle.setText(pInfoTip.title);
        // Setting the scale centre x to 0 makes the 1.5x title grow to the right and keep its left
        // edge aligned with the stats and description.
        objectTitle.setScaleCenterX(0);
        objectTitle.setScale(1.5f);
        objectTitle.setColor(Color.YELLOW);

        // Each text line is placed below the one above it, with topOffset as the gap. Only the
        // description gets the word-wrap options, so long stats lines do not wrap.
        Text objectStats = new Text(leftBoundary,
                objectTitle.getY() + objectTitle.getHeight() + topOffset, resourcesManager.dialogFont,
                "", 200, resourcesManager.vbom);
        objectStats.setText(pInfoTip.stats);

        Text objectDescription = new Text(leftBoundary,
                objectStats.getY() + objectStats.getHeight() + topOffset, resourcesManager.dialogFont,
                "", 200, pTextOptions, resourcesManager.vbom);
        objectDescription.setText(pInfoTip.description);

        attachChild(objectSprite);
        attachChild(objectTitle);
        attachChild(objectStats);
        attachChild(objectDescription);

        // The frame is offset up and to the left of the image by fixed amounts. It is attached
        // last, so it is drawn above the image.
        float frameX = objectSprite.getX() - 25;
        float frameY = objectSprite.getY() - 27;
        Sprite frame = new Sprite(frameX, frameY, ResourcesManager.getInstance().frameRegion, ResourcesManager.getInstance().vbom);
        attachChild(frame);
    }

    /**
     * With isLeftMove true, the card slides in from x = camera width to mX (moving left);
     * otherwise it slides in from x = 0. Its y stays at mY.
     */
    private IEntityModifier getInMoveModifier(boolean isLeftMove) {
        if (isLeftMove) {
            return new MoveModifier(mInOutAnimationDuration, resourcesManager.camera.getWidth(), mX, mY, mY);
        } else {
            return new MoveModifier(mInOutAnimationDuration, 0, mX, mY, mY);
        }
    }

    /**
     * The exit keeps the same direction as the entry: a left move goes from mX to 0, and a right
     * move goes from mX to the camera width.
     */
    private IEntityModifier getOutMoveModifier(boolean isLeftMove) {
        if (isLeftMove) {
            return new MoveModifier(mInOutAnimationDuration, mX, 0, mY, mY);
        } else {
            return new MoveModifier(mInOutAnimationDuration, mX, resourcesManager.camera.getWidth(), mY, mY);
        }
    }

    public void appear(boolean isLeftDirectionToMove) {
        appearChildren();
        registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(mInOutAnimationDuration, 0, 1), getInMoveModifier(isLeftDirectionToMove)));
    }

    /**
     * Each child gets its own alpha modifier with the panel's duration, so the image and texts
     * fade in step with the panel.
     */
    protected void disappearChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildByIndex(i).registerEntityModifier(getDisappearAlphaModifier());
        }
    }

    protected void appearChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildByIndex(i).registerEntityModifier(getAppearAlphaModifier());
        }
    }

    public void disappear(boolean isLeftDirectionToMove) {
        // Any modifiers still running from appear are cleared first, so an unfinished slide-in
        // does not fight the slide-out.
        clearEntityModifiers();
        disappearChildren();
        registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(mInOutAnimationDuration, 1, 0, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // Removal is posted to the update thread, so the card leaves the scene graph
                // outside the modifier callback rather than while it is running.
                resourcesManager.engine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        detachSelf();
                    }
                });
            }
        }), getOutMoveModifier(isLeftDirectionToMove)));
    }

    private IEntityModifier getDisappearAlphaModifier() {
        return new AlphaModifier(mInOutAnimationDuration, 1, 0);
    }

    private IEntityModifier getAppearAlphaModifier() {
        return new AlphaModifier(mInOutAnimationDuration, 0, 1);
    }

    @Override
    public void setPosition(float pX, float pY) {
        super.setPosition(pX, pY);
        mX = pX;
        mY = pY;
    }

}
