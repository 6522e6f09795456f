/*
 * Shows a list of InfoTip cards one at a time, with previous and next buttons and a back button to
 * the help menu. setInfoTips must be called after createScene, because showing a tip reads the
 * back button's position and toggles the arrow buttons. Each page change slides the old card out
 * and the new one in from the same side. The arrow buttons are hidden at either end of the list.
 */
package com.stfalcon.galaxyrecon.scenes.Help;

import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.base.InfoTip;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.scenes.BasicMenuScene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public class InfoTipsScene extends BasicMenuScene {

    public ArrayList<InfoTip> tips = new ArrayList<InfoTip>();

    private InfoTipSprite currentTipSprite;
    private ButtonWithEffect btnBack, previousInfoButton, nextInfoButton;
    private float leftOffset;
    /**
     * The index starts at -1, so the first showNextTip call from setInfoTips shows entry 0.
     */
    private int currentIndex = -1;

    @Override
    public void createScene() {
        super.createScene();
        createParallaxBackground();
        createMenuChildScene();
        setBackgroundEnabled(false);
        sendGaAnalitycsEnterToScene();
    }

    /**
     * Replacing the list immediately advances the index and shows a card. If the list is empty, no
     * card is created.
     */
    public void setInfoTips(ArrayList<InfoTip> pInfoTips) {
        tips = pInfoTips;
        showNextTip();
    }

    @Override
    public void onBackKeyPressed() {
        SceneManager.getInstance().loadHelpMenuScene();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.MAIN_HELP_SCENE;
    }

    @Override
    public void disposeScene() {
    }

    @Override
    protected String getSceneName() {
        return "InfoTipsScene";
    }

    private void createMenuChildScene() {
        // Touch areas are checked from the front-most one backwards, so buttons drawn on top get
        // the touch first.
        setOnAreaTouchTraversalBackToFront();
        Entity menuChildScene = new Entity(0, 0);
        attachChild(menuChildScene);

        leftOffset = 10;
        ITextureRegion buttonRegion = resourcesManager.leftThinButtonRegion;
        previousInfoButton = new ButtonWithEffect(leftOffset, (camera.getHeight() - buttonRegion.getHeight()) / 2, buttonRegion, this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                showPrevTip();
                return true;
            }
        });
        // The previous button starts hidden, because the first card shown is entry 0.
        previousInfoButton.setVisible(false);

        buttonRegion = resourcesManager.rightThinButtonRegion;
        nextInfoButton = new ButtonWithEffect(camera.getWidth() - buttonRegion.getWidth() - leftOffset, (camera.getHeight() - buttonRegion.getHeight()) / 2, buttonRegion, this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                showNextTip();
                return true;
            }
        });
        menuChildScene.attachChild(previousInfoButton);
        menuChildScene.attachChild(nextInfoButton);

        btnBack = new ButtonWithEffect(50, camera.getHeight() - resourcesManager.backButtonRegion.getHeight() - 50, ResourcesManager.getInstance().backButtonRegion, this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                onBackKeyPressed();
                return true;
            }
        });
        menuChildScene.attachChild(btnBack);
    }

    private void showNextTip() {
        showTip(++currentIndex, true);
    }
    private void showPrevTip() {
        showTip(--currentIndex, false);
    }

    /**
     * Only an index inside the list creates a card. The outgoing card slides out in the same
     * direction the new one slides in.
     */
    private void showTip(int index, boolean isLeftDirectionToMove) {
        if (index >= 0 && index < tips.size()) {
            if (currentTipSprite != null) {
                currentTipSprite.disappear(isLeftDirectionToMove);
            }
            currentTipSprite = new InfoTipSprite(0, 0, tips.get(index));
            // The card is centred horizontally and vertically in the space above the back button.
            // Because it is created at (0, 0), this setPosition call also sets its slide-in
            // target.
            currentTipSprite.setPosition((camera.getWidth() - currentTipSprite.getWidth()) / 2, (btnBack.getY() - currentTipSprite.getHeight()) / 2);
            currentTipSprite.appear(isLeftDirectionToMove);
            attachChild(currentTipSprite);

            // The arrows follow the index. For example, with 15 tips, index 0 hides previous and
            // index 14 hides next.
            previousInfoButton.setVisible(currentIndex > 0);
            nextInfoButton.setVisible(currentIndex < tips.size() - 1);
        }
    }

}
