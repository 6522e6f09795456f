/*
 * Shows a modal "replay?" confirmation on its own HUD over whatever scene is running. createScene
 * saves the camera's current HUD, installs a fresh one, and builds the layers on it in order: a
 * dimming rectangle, the dialog sprite with its two buttons and question text, then the money bar.
 * The "no" button and the back key both detach this scene from its parent and put the saved HUD
 * back. The "yes" button goes straight to the loading scene for the current survival progress.
 */
package com.stfalcon.galaxyrecon.scenes;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class ConfirmReplayGameMenuScene extends BasicMenuScene {
    private static final String LOG_TAG = "GalaxyRecon_" + ConfirmReplayGameMenuScene.class.getName();
    private HUD prevHUD;
    private Sprite menuBG;
    private HUD localHUD;
    private ButtonWithEffect returnToGameButton;
    private ButtonWithEffect leaveGameButton;
    private Text mErrorText;

    @Override
    protected void createScene() {
        super.createScene();
        // The current HUD is saved before the local one replaces it, because onBackKeyPressed puts
        // it back on the camera when the dialog closes.
        prevHUD = camera.getHUD();
        localHUD = new HUD();
        camera.setHUD(localHUD);
        createBg();
        setUpScene();
        localHUD.attachChild(createAndGetMoneyBar(localHUD));
        // With front-to-back traversal, areas registered later are tried first, so the buttons can
        // take touches before menuBG and the dimming rectangle, which consume every touch.
        localHUD.setOnAreaTouchTraversalFrontToBack();
    }

    @Override
    public void onBackKeyPressed() {
        if (mParentScene != null) {
            mParentScene.clearChildScene();
        }
        camera.setHUD(prevHUD);
    }

    @Override
    protected String getSceneName() {
        return "ConfirmReplayGameMenuScene";
    }

    private void createBg() {
        setBackgroundEnabled(false);
        // The rectangle covers the whole camera and returns true for every touch, so nothing
        // beneath the dialog reacts while it is open.
        final Rectangle rect = new Rectangle(0, 0, camera.getWidth(), camera.getHeight(), vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                return true;
            }
        };
        rect.setColor(Color.BLACK);
        rect.setAlpha(0.3f);
        localHUD.registerTouchArea(rect);
        localHUD.attachChild(rect);
    }

    public void setUpScene() {
        sendGaAnalitycsEnterToScene();
        int height = GameActivity.getInstance().surfaceHeight;
        int width = GameActivity.getInstance().surfaceWidth;

        TextureRegion textureRegion = resourcesManager.platformDonateRegion;
        // The dialog is centred on the surface size, not the camera size; for example, an 800x480
        // surface and a 400x200 region give the position (200, 140).
        menuBG = new Sprite((width - textureRegion.getWidth()) / 2, (height - textureRegion.getHeight()) / 2,
                textureRegion, resourcesManager.vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                return true;
            }
        };
        localHUD.registerTouchArea(menuBG);

        createLeaveGameButton(menuBG);
        createReturnToGameButton(menuBG);

        localHUD.attachChild(menuBG);
        createErrorText(menuBG);
    }

    private void createErrorText(Sprite pMenuBG) {
        // The question sits one font line above the dialog's rotation centre and wraps by words at
        // 75% of the dialog width.
        mErrorText = new Text(0, pMenuBG.getRotationCenterY() - resourcesManager.dialogFont.getLineHeight(),
                resourcesManager.dialogFont, "Are you sure you want to replay?",
                new TextOptions(AutoWrap.WORDS, pMenuBG.getWidth() * 0.75f, HorizontalAlign.CENTER),
                resourcesManager.vbom);
        // The x position can only be set once the text is built and its width is known; it centres
        // the text on the dialog's rotation centre.
        mErrorText.setX(pMenuBG.getRotationCenterX() - mErrorText.getWidth() / 2);
        pMenuBG.attachChild(mErrorText);
    }

    private void createReturnToGameButton(Sprite pMenuBG) {
        final ITextureRegion noButton = resourcesManager.noButtonRegion;
        // The "no" button sits at the dialog's left edge with y equal to the dialog height, so it
        // hangs just below the bottom edge in the sprite's local coordinates.
        returnToGameButton = new ButtonWithEffect(0, pMenuBG.getHeight(), noButton, localHUD, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                onBackKeyPressed();
                return true;
            }
        });
        pMenuBG.attachChild(returnToGameButton);
    }

    private void createLeaveGameButton(Sprite pMenuBG) {
        final ITextureRegion yesButton = resourcesManager.yesButtonRegion;
        // The "yes" button is right-aligned (dialog width minus button width) on the same row. It
        // passes ProgressManager.sCurrentSurvival to the loading scene and does not restore
        // prevHUD itself.
        leaveGameButton = new ButtonWithEffect(pMenuBG.getWidth() - yesButton.getWidth(), pMenuBG.getHeight(), yesButton, localHUD, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                SceneManager.getInstance().loadLoadingScene(ProgressManager.sCurrentSurvival);
                return true;
            }
        });
        pMenuBG.attachChild(leaveGameButton);
    }
}
