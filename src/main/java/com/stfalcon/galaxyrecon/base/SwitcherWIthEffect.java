/*
 * A tiled sprite that acts as an on/off switch. On each touch it asks a listener whether to flip
 * its state. If the answer is yes, it swaps to the on or off tile and plays a click sound. A press
 * also gives it a short grow-and-shrink bounce. setSwitched changes the state from code, with no
 * sound and no listener call.
 */
package com.stfalcon.galaxyrecon.base;

import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceIn;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class SwitcherWIthEffect extends AnimatedSprite {
    private static final String LOG_TAG = "GalaxyRecon_" + ButtonWithEffect.class.getName();
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------
    public interface TouchListener {
        public boolean touch(TouchEvent pSceneTouchEvent, boolean isOn);
    }

    TouchListener mTouchListener;
    Sound onClickSound;

    /**
     * Tile indices shown for the on and off states; the shorter constructor uses 0 and 1.
     */
    int indexOnTile = 0;
    int indexOffTile = 1;
    boolean isOn = false;

    public SwitcherWIthEffect(final float pX, final float pY,final float width, final float height, final ITiledTextureRegion pTiledTextureRegion, final int pIndexOnTile, final int pIndexOffTile,final Scene pParentScene, TouchListener touchListener) {
        // Registering with the scene is what routes touches to onAreaTouched. Without it, the
        // switch never reacts.
        super(pX, pY, width, height, pTiledTextureRegion, ResourcesManager.getInstance().vbom);
        this.indexOnTile = pIndexOnTile;
        this.indexOffTile = pIndexOffTile;
        mTouchListener = touchListener;

        pParentScene.registerTouchArea(this);
        onClickSound = AudioManager.getInstance().buttonDefaultClick;
    }
    public SwitcherWIthEffect(float pX, float pY,
                             ITiledTextureRegion pTiledTextureRegion, Scene pParentScene, TouchListener pTouchListener) {
        // Sizes the sprite from the texture region, so it is drawn at the region's native size.
        this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, 0, 1, pParentScene, pTouchListener);

    }
    public SwitcherWIthEffect(float pX, float pY,
                             ITiledTextureRegion pTiledTextureRegion, int indexOn, int indexOff,Scene pParentScene, TouchListener pTouchListener) {
        this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, indexOn, indexOff, pParentScene, pTouchListener);

    }

    //---------------------------------------------
    // METHODS
    //---------------------------------------------

    protected void onSizeUp() {
        // Clearing first stops a bounce already running from stacking with the new one when
        // presses come quickly.
        clearEntityModifiers();
        // Grows from scale 1 to 1.5 in 0.1 s. When that finishes, onSizeDown shrinks it back over
        // another 0.1 s, for about 0.2 s in all.
        ScaleModifier scaleModifier  = new ScaleModifier(0.1F, 1, 1.5F, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) { }
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                onSizeDown();
            }
        }, EaseBounceIn.getInstance());
        registerEntityModifier(scaleModifier);
    }

    protected void onSizeDown() {
        ScaleModifier scaleModifier  = new ScaleModifier(0.1F, 1.5F, 1, EaseBounceOut.getInstance());
        registerEntityModifier(scaleModifier);
    }


    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){

        boolean result = false;
        // A visible switch always reports the touch as handled, even with no listener. A hidden
        // one returns false, so the touch can pass to other areas.
        if (isVisible()){
            result = true;
            if(mTouchListener != null) {
                if(pSceneTouchEvent.isActionDown()) {
                    // Only a press starts the bounce. Moves and releases still reach the listener
                    // below.
                    onSizeUp();
                }
                boolean switchedState = mTouchListener.touch(pSceneTouchEvent, isOn);
                if (switchedState) {
                    // Flips the state, then shows the matching tile and plays the sound, but only
                    // when the listener returned true.
                    isOn = (isOn) ? false : true;
                    updateTile();
                    AudioManager.getInstance().playSound(onClickSound);
                }

            }
        }
        return result;
    }

    private void updateTile() {
        setCurrentTileIndex( (isOn) ? indexOnTile : indexOffTile);
    }

    /**
     * Sets the state and tile directly. It neither plays the click sound nor calls the listener.
     */
    public void setSwitched(boolean pState){
        isOn = pState;
        updateTile();
    }


}
