/*
 * Points at a sprite with a Pointer and can lock the rest of the screen around it.
 * setPointerWithLock covers the HUD with a translucent black rectangle that swallows touches. A
 * DoubledButton copy of the target sits on top at the target's scene position, gets the pointer,
 * and forwards its touches to the original. Lock state lives in the HUD, found by LOCKER_BG_TAG,
 * plus the static copyTarget. lockScene first clears any earlier lock through unlockScene, so one
 * lock is active at a time. The camera must have a HUD for lock, unlock and isSceneLocked.
 */
package com.stfalcon.galaxyrecon.managers;

import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.base.ShakeCamera;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceIn;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class ScreenPointerManager {
    private static String LOG_TAG = "GalaxyRecon_" + ScreenPointerManager.class.getName();
    /**
     * Latest DoubledButton; its touch handler bounces this static copy.
     */
    private static Sprite copyTarget;
    /**
     * Press bounce peak: with scale 1, size goes 1 → 1.15 in 0.1 s, then back to 1 in 0.1 s.
     */
    private static float scaleCoef = 1.15f;
    private static float scale = 1;
    static int POINTER_TAG = 20;
    /**
     * Tag that marks a lock background on the HUD; COPY_TARGET_TAG marks the copy inside it.
     */
    public static int LOCKER_BG_TAG = 40;
    static int COPY_TARGET_TAG = 60;
    /**
     * Opacity the lock background fades in to.
     */
    private static float ALPHA = 0.35f;


    /**
     * When true, touching the copy forwards the event but skips the bounce.
     */
    public static boolean effectOnUp = false;

    private static void lockScene(Sprite copyTarget, Rectangle bg) {
        // Drops any earlier lock first, so the HUD never holds two backgrounds.
        unlockScene();

        ShakeCamera camera = ResourcesManager.getInstance().camera;
        camera.getHUD().registerTouchArea(bg);
        camera.getHUD().attachChild(bg);

        // The copy is already a child of bg, so it is only registered for touch. Front-to-back
        // traversal checks this later-registered copy before bg; touches the copy declines fall to
        // bg, which consumes them.
        camera.getHUD().registerTouchArea(copyTarget);
        camera.getHUD().setOnAreaTouchTraversalFrontToBack();
    }

    public static void unlockScene() {
        ShakeCamera camera = ResourcesManager.getInstance().camera;
        Rectangle prevBg = (Rectangle) camera.getHUD().getChildByTag(LOCKER_BG_TAG);
        // Loops until no tagged background remains. Each copy is unregistered and loses its
        // children (the pointer). Its detachSelf then restores the original sprite.
        while (prevBg != null) {
            DoubledButton prevCopy = (DoubledButton) prevBg.getChildByTag(COPY_TARGET_TAG);
            if (prevCopy != null) {
                camera.getHUD().unregisterTouchArea(prevCopy);
                prevCopy.detachChildren();
                prevCopy.detachSelf();
            }
            camera.getHUD().unregisterTouchArea(prevBg);
            camera.getHUD().detachChild(prevBg);

            prevBg = (Rectangle) camera.getHUD().getChildByTag(LOCKER_BG_TAG);
        }
    }

    public static boolean isSceneLocked() {

        ShakeCamera camera = ResourcesManager.getInstance().camera;
        Rectangle prevBg = (Rectangle) camera.getHUD().getChildByTag(LOCKER_BG_TAG);
        return prevBg != null;
    }

    public static Sprite setPointerWithLock(final Sprite targetSprite, POINTER_ANGLE angle) {
        Rectangle bg = new Rectangle(0, 0, ResourcesManager.getInstance().camera.getWidth(), ResourcesManager.getInstance().camera.getHeight(),
                ResourcesManager.getInstance().vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Consumes every touch that reaches it, blocking input to what lies behind.
                return true;
            }

            @Override
            public void onAttached() {
                super.onAttached();
                // Fades from 0 to ALPHA over 0.1 s when the lock appears.
                registerEntityModifier(new AlphaModifier(0.1f, 0, ALPHA));
            }

            @Override
            public void onDetached() {
                registerEntityModifier(new AlphaModifier(0.1f, ALPHA, 0));
                super.onDetached();
            }
        };
        bg.setTag(LOCKER_BG_TAG);

        bg.setColor(Color.BLACK);

        bg.setAlpha(ALPHA);
        copyTarget = new DoubledButton(targetSprite);
        bg.attachChild(copyTarget);
        IEntity parent = targetSprite.getParent();
        // Adds each ancestor's offset up to the Scene, turning the target's local position into
        // scene coordinates for bg at the HUD origin. A target at (10, 20) in a layer at (100, 50)
        // gets its copy at (110, 70). The target must have a Scene ancestor.
        while (!(parent instanceof Scene)) {
            copyTarget.setPosition(copyTarget.getX() + parent.getX(), copyTarget.getY() + parent.getY());
            parent = parent.getParent();
        }
        lockScene(copyTarget, bg);
        // The pointer goes on the copy, above the lock, not on the hidden original.
        return setPointerWithoutLock(copyTarget, angle);
    }

    public static void onSizeUp(final Sprite targetSprite) {
        // Clears running modifiers so a repeated press restarts the bounce instead of stacking
        // scales.
        targetSprite.clearEntityModifiers();
        targetSprite.registerEntityModifier(new ScaleModifier(0.1f, 1 * scale, scaleCoef * scale, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
            }

            @Override
            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                // The shrink starts only after the grow finishes.
                onSizeDown(targetSprite);

            }
        }, EaseBounceIn.getInstance()));
    }

    protected static void onSizeDown(Sprite spriteTarget) {
        spriteTarget.registerEntityModifier(new ScaleModifier(0.1f, scaleCoef * scale, scale, EaseBounceOut.getInstance()));
    }

    public static Sprite setPointerWithoutLock(Sprite targetSprite, POINTER_ANGLE angle) {
        Pointer pointerSprite = new Pointer();
        pointerSprite.setPointerAngle(targetSprite, angle);
        // Centred using the scaled size, in the target's local coordinates since it is attached as
        // a child.
        pointerSprite.setPosition(targetSprite.getWidthScaled() / 2f, targetSprite.getHeightScaled() / 2f);
        targetSprite.attachChild(pointerSprite);
        pointerSprite.startPointing();
        return pointerSprite;
    }

    public static Sprite setPointerWithoutLock(float x, float y, POINTER_ANGLE angle, Entity parent) {
        Pointer pointerSprite = new Pointer();
        // Placed at the given coordinates in parent's space, with no target sprite.
        pointerSprite.setPosition(x, y);
        pointerSprite.setPointerAngle(angle);
        parent.attachChild(pointerSprite);
        pointerSprite.startPointing();
        return pointerSprite;
    }

    /**
     * A same-texture copy at the target's local position. It hides the original, or for a
     * ButtonWithEffect sets scaleCoefCurrent to 1 instead; detachSelf undoes either change.
     */
    private static class DoubledButton extends Sprite {

        Sprite targetSprite;

        public DoubledButton(Sprite pTargetSprite) {
            super(pTargetSprite.getX(), pTargetSprite.getY(), pTargetSprite.getTextureRegion(),
                    ResourcesManager.getInstance().vbom);
            this.targetSprite = pTargetSprite;
            setTag(COPY_TARGET_TAG);
            if (targetSprite instanceof ButtonWithEffect) {
                ((ButtonWithEffect) targetSprite).scaleCoefCurrent = 1f;
            } else {
                targetSprite.setVisible(false);
            }
        }

        @Override
        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

            // Passes the copy's local touch coordinates to the original, so its own handler runs.
            // The copy reports handled only when the original does.
            boolean state = targetSprite.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            if (state) {
                if (!effectOnUp)
                    onSizeUp(copyTarget);
                return true;
            }

            return false;
        }

        @Override
        public boolean detachSelf() {
            // Restores scaleCoefCurrent from scaleCoef, or makes the original visible again,
            // before detaching.
            if (targetSprite instanceof ButtonWithEffect) {
                ((ButtonWithEffect) targetSprite).scaleCoefCurrent = ((ButtonWithEffect) targetSprite).scaleCoef;
            } else {
                targetSprite.setVisible(true);
            }
            return super.detachSelf();
        }

    }

    public static enum POINTER_ANGLE {UP, DOWN, LEFT, RIGHT}
}
