/*
 * Confirmation overlay for leaving a game. It swaps the camera HUD for its own, which holds a
 * dimmed backdrop that blocks touches, a panel with the question, a yes button that exits the game
 * scene through its eclipse, a no button, and the money bar. The previous HUD is saved in
 * createScene and restored in onBackKeyPressed; both the back key and the no button use that
 * method. It also removes this overlay from its parent, and resumes the parent when that parent is
 * the game scene.
 */
package com.stfalcon.galaxyrecon.scenes;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.base.ButtonWithEffect;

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

public class ConfirmLeavingGameMenuScene extends BasicMenuScene {
    private static final String LOG_TAG = "GalaxyRecon_" + ConfirmLeavingGameMenuScene.class.getName();

    private HUD localHUD;
    private Sprite menuBG;
    private ButtonWithEffect leaveGameButton;
    private ButtonWithEffect returnToGameButton;
    private Text mErrorText;
    private HUD prevHUD;

    @Override
    protected void createScene() {

        super.createScene();
        // Saved before being replaced, so onBackKeyPressed can put it back.
        prevHUD = camera.getHUD();

        localHUD = new HUD();

        camera.setHUD(localHUD);

        createBg();
        setUpScene();
        // The money bar's touches go to localHUD, because this overlay draws on that HUD rather
        // than on the scene.
        localHUD.attachChild(createAndGetMoneyBar(localHUD));
        // Touch areas registered later are tried first, ahead of the backdrop and panel registered
        // earlier, which consume every touch they get.
        localHUD.setOnAreaTouchTraversalFrontToBack();
    }

    private void createBg() {

        setBackgroundEnabled(false);

        // A 30% black full-screen rectangle that consumes every touch, so nothing under the
        // overlay reacts.
        Rectangle rectangle = new Rectangle(0, 0, camera.getWidth(), camera.getHeight(), vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                return true;
            }
        };

        rectangle.setColor(Color.BLACK);
        rectangle.setAlpha(0.3f);

        localHUD.registerTouchArea(rectangle);
        localHUD.attachChild(rectangle);

    }

    public void setUpScene() {

        sendGaAnalitycsEnterToScene();

        // The panel is centred using GameActivity's surface size rather than the camera's.
        final int mCameraHeight = GameActivity.getInstance().surfaceHeight;
        final int mCameraWidth = GameActivity.getInstance().surfaceWidth;

        final TextureRegion platformDonateRegion = resourcesManager.platformDonateRegion;

        // The panel also consumes touches on its own empty areas.
        menuBG = new Sprite((mCameraWidth - platformDonateRegion.getWidth()) / 2, (mCameraHeight - platformDonateRegion.getHeight()) / 2, platformDonateRegion, resourcesManager.vbom) {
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

    private void createErrorText(Sprite menuBG) {
        // Placed one line height above the panel's rotation centre and wrapped at 75% of the
        // panel's width; X is then set from the wrapped width so the text is centred.
        mErrorText = new Text(0, menuBG.getRotationCenterY() - resourcesManager.dialogFont.getLineHeight(),
                resourcesManager.dialogFont,
                "Are you sure you want to leave?",
                new TextOptions(AutoWrap.WORDS, menuBG.getWidth() * 0.75f, HorizontalAlign.CENTER),
                resourcesManager.vbom
        );
        mErrorText.setX(menuBG.getRotationCenterX() - mErrorText.getWidth()/2);
        menuBG.attachChild(mErrorText);
    }

    private void createReturnToGameButton(Sprite menuBG) {
        final ITextureRegion buttonDonateBackRegion = resourcesManager.noButtonRegion;
        // Sits on the panel's bottom edge at the left; the yes button mirrors it on the right, at
        // x = panel width − button width.
        returnToGameButton = new ButtonWithEffect(0, menuBG.getHeight(), buttonDonateBackRegion, localHUD,
                new ButtonWithEffect.TouchListener() {

                    @Override
                    public boolean touch(TouchEvent pSceneTouchEvent) {

                        // Takes the back-key path, so the no button and the back key close the
                        // overlay the same way.
                        onBackKeyPressed();
                        return true;
                    }
                }


        );

        menuBG.attachChild(returnToGameButton);
    }

    private void createLeaveGameButton(Sprite menuBG) {
        final ITextureRegion buttonBuyRegion = resourcesManager.yesButtonRegion;
        leaveGameButton = new ButtonWithEffect(menuBG.getWidth() - buttonBuyRegion.getWidth(), menuBG.getHeight(), buttonBuyRegion, localHUD,

                new ButtonWithEffect.TouchListener() {

                    @Override
                    public boolean touch(TouchEvent pSceneTouchEvent) {

                        // Leaving is handed to the game scene's eclipse exit.
                        GameScene.getInstance().exitWithEclipse();
                        return true;
                    }
                }

        );

        menuBG.attachChild(leaveGameButton);
    }

    /**
     * Does not call super, so no parallax position is saved; this overlay never builds a parallax
     * background.
     */
    @Override
    public void onBackKeyPressed() {

        if (mParentScene != null) {
            mParentScene.clearChildScene();
            if (mParentScene instanceof GameScene) {
                ((GameScene) mParentScene).resume();
            }

        }
        // Restored even when no parent scene is set.
        camera.setHUD(prevHUD);
    }

    @Override
    protected String getSceneName() {
        // Screen name sent to analytics from setUpScene.
        return "ConfirmLeavingGameScene";
    }
}
