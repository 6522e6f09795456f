/*
 * Shows a paged grid of survival levels, up to eight per page in two rows of four, between left
 * and right arrow buttons, with a back button and a money bar. The grid's size and centring are
 * measured from the arrow buttons, the back button and the money bar, so createScene builds those
 * first. Paging moves fromI by eight, fades the arrows and the current slots, and after a short
 * delay rebuilds the platform on the update thread. A shared isLocked flag lets each tap handler
 * act only once, and createLevels clears it, so a page turn accepts input again only after the new
 * page exists. Tapping a slot stores its index as the current survival level and opens the weapon
 * shop.
 */
package com.stfalcon.galaxyrecon.scenes;

import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

public class SelectLevelSurvivalMenuScene extends BasicMenuScene implements MenuScene.IOnMenuItemClickListener {
    private static final String LOG_TAG = "GalaxyRecon_" + SelectLevelSurvivalMenuScene.class.getName();

    private ButtonWithEffect btnBack;
    private ButtonWithEffect btnLeft;
    private ButtonWithEffect btnRight;

    private Sprite levelsPlatform;

    /**
     * Starts at 4, but createScene replaces it with the number of survival progress entries;
     * showNavigationButtons compares against it.
     */
    private int survivalCount = 4;
    /**
     * Index of the first level on the current page; it starts at 0 and moves only in steps of
     * eight, so it stays a multiple of eight and i % 4 in createLevels matches the slot's place in
     * its row.
     */
    private int fromI;

    @Override
    public void createScene() {
        super.createScene();

        camera.setCenter(0, 0);

        survivalCount = ProgressManager.getInstance().getGameProgress().surviveProgresses.size();

        createParallaxBackground();
        // Buttons and the money bar come before createLevels, because setPlatformInCenter reads
        // the arrow buttons' positions, the back button's y and moneyBar's height.
        createButtons();
        attachChild(createAndGetMoneyBar());
        createLevels();

        camera.setHUD(null);

        sendGaAnalitycsEnterToScene();
    }

    public void resume() {
        camera.setCenter(0, 0);
    }

    @Override
    public void onBackKeyPressed() {
        // The lock stops repeated back presses from loading the main menu twice; nothing here
        // clears it.
        if (!isLocked) {
            isLocked = true;
            super.onBackKeyPressed();
            SceneManager.getInstance().loadMainMenuSceneFromMenu();
        }
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SELECT_LEVEL;
    }

    @Override
    public void disposeScene() {
    }

    @Override
    public boolean onMenuItemClicked(MenuScene menuScene, IMenuItem menuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
        // Any menu item starts the game scene with argument 0 after a shooting sound; once locked,
        // further clicks return false.
        if (!isLocked) {
            isLocked = true;
            AudioManager.getInstance().playRandomShootingSound();
            SceneManager.getInstance().loadGameScene(0);
            return true;
        }
        return false;
    }

    @Override
    protected String getSceneName() {
        return "SelectSurvivalLevelScene";
    }

    private void createButtons() {
        btnBack = new ButtonWithEffect(50,
                camera.getHeight() - 50f - resourcesManager.backButtonRegion.getHeight(),
                resourcesManager.backButtonRegion,
                this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                if (!isLocked) {
                    isLocked = true;
                    SceneManager.getInstance().loadMainMenuSceneFromMenu();
                    return true;
                }
                return false;
            }
        });

        attachChild(btnBack);

        ITextureRegion buttonFilledRegion = ResourcesManager.getInstance().leftThinButtonRegion;
        // Centres both arrow buttons vertically in the camera.
        float top = camera.getHeight() / 2 - buttonFilledRegion.getHeight() / 2;
        btnLeft = new ButtonWithEffect(10, top,
                buttonFilledRegion, this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                if (!isLocked) {
                    isLocked = true;
                    prevPageLevels();
                    return true;
                }
                return false;
            }
        });
        btnLeft.scale(0.7f);

        buttonFilledRegion = ResourcesManager.getInstance().rightThinButtonRegion;
        btnRight = new ButtonWithEffect(camera.getWidth() - buttonFilledRegion.getWidth() - 10,
                top,
                buttonFilledRegion, this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                if (!isLocked) {
                    isLocked = true;
                    nextPageLevels();
                    return true;
                }
                return false;
            }
        });
        btnLeft.scale(0.7f);
        btnRight.scale(0.7f);

        // Arrows start invisible so showNavigationButtons fades in only those that apply to the
        // current page.
        btnLeft.setAlpha(0f);
        btnRight.setAlpha(0f);

        attachChild(btnLeft);
        attachChild(btnRight);

        showNavigationButtons();
    }

    private void createLevels() {
        ITextureRegion slotTextureRegion = ResourcesManager.getInstance().levelSlotSurviveRegion;
        float platformWidth = btnRight.getX() + btnRight.getWidth() - btnLeft.getX() + btnLeft.getWidth();
        float platformHeight = camera.getHeight();

        float scale = 1f;

        float margin = platformWidth - slotTextureRegion.getWidth() * 4;
        // Slots shrink to 0.7 when less than 400 units remain beside four unscaled slots; for
        // example, a platformWidth of 1200 with a slot width of 220 leaves 320, so scale becomes
        // 0.7.
        if (margin <= 400) {
            scale = 0.7f;
        }

        // A transparent sprite holds the slots so a page can be moved and removed as one entity;
        // setPlatformInCenter replaces this starting position.
        levelsPlatform = new Sprite(100, 0, resourcesManager.transparentRegion, vbom);
        attachChild(levelsPlatform);

        float marginX = platformWidth - slotTextureRegion.getWidth() * scale * 4;
        float marginY = platformHeight - slotTextureRegion.getHeight() * scale * 2;
        int j = 0;
        int col = 0;
        // Clearing the lock here re-enables taps after a page turn, since the arrow handlers leave
        // it set until the new page is built.
        isLocked = false;
        // at most 8 slots per page, 4 per row
        for (int i = fromI; i < ProgressManager.getInstance().getGameProgress().surviveProgresses.size(); i++) {
            j++;
            if (j > 8) {
                break;
            }

            if (i % 4 == 0) {
                col = 0;
            } else {
                col++;
            }

            // Rows come from integer division: j from 1 to 4 gives row 0 and j from 5 to 8 gives
            // row 1, lower by one scaled slot height plus a quarter of marginY; columns are spaced
            // by one scaled slot width plus an eighth of marginX.
            LevelSprite levelSprite = new LevelSprite(
                    (slotTextureRegion.getWidth() * scale + marginX / 8) * col,
                    marginY / 4 + (j - 1) / 4
                            * (slotTextureRegion.getHeight() * scale + marginY / 4),
                    slotTextureRegion, i, scale);
            levelsPlatform.attachChild(levelSprite);
        }

        setPlatformInCenter();
    }

    private void setPlatformInCenter() {
        // Width is taken as the right edge of the last slot added; this needs at least one slot on
        // the platform, since getLastChild has nothing to return otherwise.
        float platformFinalWidth = levelsPlatform.getLastChild().getX()
                + ((LevelSprite) levelsPlatform.getLastChild()).getWidthScaled();

        float leftBorder = btnLeft.getX() + btnLeft.getWidthScaled();
        float rightBorder = btnRight.getX();
        // Centres the platform horizontally between the right edge of the scaled left arrow and
        // the left edge of the right arrow.
        levelsPlatform.setX((rightBorder - leftBorder) / 2 - platformFinalWidth / 2 + leftBorder);


        // Height runs from the visual top of the first slot to the visual bottom of the last,
        // using getScaledY to allow for scaling about the slot's centre.
        float platformFinalHeight = ((LevelSprite) levelsPlatform.getLastChild()).getScaledY()
                + ((LevelSprite) levelsPlatform.getLastChild()).getHeightScaled()
                - ((LevelSprite) levelsPlatform.getFirstChild()).getScaledY();

        // Both borders subtract the first slot's visual top, so after setY the block of slots, not
        // the platform's origin, is centred between the bottom of the money bar and the top of the
        // back button.
        float topBorder = moneyBar.getHeightScaled() - ((LevelSprite) levelsPlatform.getFirstChild()).getScaledY();
        float bottomBorder = btnBack.getY() - ((LevelSprite) levelsPlatform.getFirstChild()).getScaledY();
        levelsPlatform.setY((bottomBorder - topBorder) / 2 - platformFinalHeight / 2 + topBorder);
    }

    private void showNavigationButtons() {
        // With 10 levels, page fromI 0 shows the right arrow because 8 < 10, while fromI 8 hides
        // it because 16 < 10 fails, and shows the left arrow instead.
        if (fromI + 8 < survivalCount) {
            setVisibleButton(true, btnRight);
        } else {
            setVisibleButton(false, btnRight);
        }

        if (fromI > 0) {
            setVisibleButton(true, btnLeft);
        } else {
            setVisibleButton(false, btnLeft);
        }
    }

    private void setVisibleButton(boolean isVisible, Sprite button) {
        float fromA = isVisible ? 0f : 1f;
        float toA = isVisible ? 1f : 0f;
        // The fade is skipped when the button already has the target alpha, so repeated calls on
        // the same page do nothing.
        if (button.getAlpha() != toA) {
            button.registerEntityModifier(new AlphaModifier(0.1f, fromA, toA));
        }
    }

    private void nextPageLevels() {
        // Runs with isLocked still set; createLevels releases the lock once detachLevels has
        // rebuilt the page.
        fromI += 8;
        showNavigationButtons();
        detachLevels();
    }

    private void prevPageLevels() {
        fromI -= 8;
        showNavigationButtons();
        detachLevels();
    }

    private void detachLevels() {
        // Slots only fade here and stay attached; unregistering each touch area stops the fading
        // slots from taking taps.
        for (int i = 0; i < levelsPlatform.getChildCount(); i++) {
            ((LevelSprite) levelsPlatform.getChildByIndex(i)).detach();
            unregisterTouchArea((ITouchArea) levelsPlatform.getChildByIndex(i));
        }
        // rebuild the page after the fade-out has finished
        levelsPlatform.registerEntityModifier(new DelayModifier(0.2f, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                // Detaching and rebuilding run on the engine's update thread, where the scene
                // graph is changed; createLevels then builds a fresh platform from the new fromI.
                engine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        levelsPlatform.detachSelf();
                        createLevels();
                    }
                });
            }
        }));
    }

    class LevelSprite extends ButtonWithEffect {

        /**
         * position is the index into surviveProgresses and is shown to the player as position + 1.
         */
        public LevelSprite(float x, float y, ITextureRegion textureRegion, final int position, float scale) {
            super(x, y, textureRegion,
                    SelectLevelSurvivalMenuScene.this, new ButtonWithEffect.TouchListener() {
                @Override
                public boolean touch(TouchEvent pSceneTouchEvent) {
                    if (pSceneTouchEvent.isActionUp()) {
                        // The level index is stored on every release, even while locked; only the
                        // shop load, with -1 as its argument, is guarded by the lock.
                        ProgressManager.getInstance().setsCurrentSurvivalLevel(position);
                        if (pSceneTouchEvent.isActionUp()) {
                            if (!isLocked) {
                                isLocked = true;
                                SceneManager.getInstance().loadShopWeaponScene(-1);
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });

            float maxY = 139.0f;
            float maxX = 107.0f;
            // The ten-digit starting text sets the Text's character capacity, so setText can later
            // show wave counts of up to ten digits.
            Text priceRect = new Text(0, 0, resourcesManager.priceFont, "0123456789", resourcesManager.vbom);
            float x1;
            float y1;
            priceRect.setScale(priceRect.getScaleX());
            priceRect.setText(String.valueOf(ProgressManager.getInstance().getGameProgress().surviveProgresses.get(position).maxWave));
            // Right- and bottom-aligns the best wave count against the point (107, 139) in the
            // slot's unscaled local space.
            x1 = maxX - priceRect.getWidth();
            y1 = maxY - priceRect.getHeight();
            priceRect.setPosition(x1, y1);
            attachChild(priceRect);

            Text labelNumber = new Text(0, 0, resourcesManager.dialogFont, String.valueOf(position + 1), vbom);
            // The number is drawn at three times its font size and centred in the slot with small
            // fixed offsets.
            labelNumber.setScale(labelNumber.getScaleX() * 3);
            labelNumber.setPosition((getWidth() - labelNumber.getWidth()) / 2 + 4,
                    (getHeight() - labelNumber.getHeightScaled()) / 2 + 5);
            attachChild(labelNumber);

            // Scale is applied last, after the children are placed in unscaled coordinates, so
            // they scale together with the slot.
            setScale(scale);
        }

        @Override
        public void onAttached() {
            super.onAttached();
            // Each child gets its own fade so the texts fade in together with the slot.
            registerEntityModifier(new AlphaModifier(0.2f, 0f, 1f));
            for (int i = 0; i < getChildCount(); i++) {
                getChildByIndex(i).registerEntityModifier(new AlphaModifier(0.2f, 0f, 1f));
            }
        }

        public void detach() {
            // Only fades; the slot is removed when detachLevels detaches the whole platform after
            // its delay.
            registerEntityModifier(new AlphaModifier(0.2f, 1f, 0f));
            for (int i = 0; i < getChildCount(); i++) {
                getChildByIndex(i).registerEntityModifier(new AlphaModifier(0.2f, 1f, 0f));
            }
        }

        public float getScaledY() {
            // Returns the visual top of the slot when it is scaled about its centre; the
            // expression reduces to getY() + (height - scaled height) / 2, so a height of 140 at
            // scale 0.7 gives 98 and an offset of 21.
            return getY() + (getHeight() - getHeight() * (getHeightScaled() / getHeight())) / 2;
        }
    }
}
