/*
 * Shows the levels of the current planet as a paged grid of up to eight slots, four per row,
 * between left and right paging buttons. createScene must call createButtons before createLevels,
 * because the grid's width and centering come from the button positions, the money bar and the
 * back button. Paging changes fromI, fades the slots out, then rebuilds the grid after a short
 * delay. The shared isLocked flag blocks a second navigation once a level, the back button or a
 * menu item has started a scene change. createLevels clears isLocked each time it rebuilds.
 */
package com.stfalcon.galaxyrecon.scenes;

import android.util.Log;

import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.progress.PlanetProgress;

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

public class SelectLevelMenuScene extends BasicMenuScene implements MenuScene.IOnMenuItemClickListener {
    private static final String LOG_TAG = "GalaxyRecon_" + SelectLevelMenuScene.class.getName();

    private final int planetOffset = 225;

    /**
     * Index of the first level on the shown page. It is only ever 0 or changed in steps of 8, so a
     * page always starts at column 0.
     */
    private int fromI;

    /**
     * Leftover space after the slots, spread as gaps: marginX/8 between columns and marginY/4
     * between rows.
     */
    private float marginX;
    private float marginY;

    private PlanetProgress planetProgress;

    private Sprite planetSprite;
    private Sprite levelsPlatform;

    private ButtonWithEffect btnBack;
    private ButtonWithEffect btnLeft;
    private ButtonWithEffect btnRight;

    public SelectLevelMenuScene() {
    }

    @Override
    public void createScene() {
        super.createScene();

        camera.setCenter(0, 0);
        createParallaxBackground();

        planetProgress = ProgressManager.getInstance().getCurrentPlanet();

        createPlanet();

        // Opens on the second page when the current level index is 8 or more. Only that page is
        // chosen this way; index 20 also opens at fromI 8.
        if (ProgressManager.getInstance().getCurrentLevelIndex() > 7)
            fromI = 8;

        createButtons();

        // The money bar must be attached before createLevels, because setPlatformInCenter reads
        // its height.
        attachChild(createAndGetMoneyBar());

        createLevels();

        camera.setHUD(null);
        sendGaAnalitycsEnterToScene();
    }

    public void resume() {
        camera.setCenter(0, 0);
    }

    private void createButtons() {
        btnBack = new ButtonWithEffect(
                50,
                camera.getYMax() - resourcesManager.backButtonRegion.getHeight() - 50,
                resourcesManager.backButtonRegion,
                this,
                new ButtonWithEffect.TouchListener() {
                    @Override
                    public boolean touch(TouchEvent pSceneTouchEvent) {
                        boolean result = true;
                        // Once locked, further back taps return false and do not queue a second
                        // scene load.
                        if (!isLocked) {
                            isLocked = true;
                            SceneManager.getInstance().loadSelectPlanetMenuScene();
                        } else {
                            result = false;
                        }
                        return result;
                    }
                });
        attachChild(btnBack);

        // left button
        ITextureRegion region = ResourcesManager.getInstance().leftThinButtonRegion;
        float pY = camera.getHeight() / 2 - region.getHeight() / 2;
        btnLeft = new ButtonWithEffect(
                10,
                pY,
                region,
                this,
                new ButtonWithEffect.TouchListener() {
                    @Override
                    public boolean touch(TouchEvent pSceneTouchEvent) {
                        boolean result = false;
                        if (!isLocked) {
                            prevPageLevels();
                            result = true;
                        }
                        return result;
                    }
                });
        btnLeft.scale(0.7f);

        // right button
        region = ResourcesManager.getInstance().rightThinButtonRegion;
        btnRight = new ButtonWithEffect(
                camera.getWidth() - region.getWidth() - 10,
                pY,
                region,
                this,
                new ButtonWithEffect.TouchListener() {
                    @Override
                    public boolean touch(TouchEvent pSceneTouchEvent) {
                        boolean result = false;
                        if (!isLocked) {
                            nextPageLevels();
                            result = true;
                        }
                        return result;
                    }
                });
        btnLeft.scale(0.7f);
        btnRight.scale(0.7f);

        // Both paging buttons start transparent so showNavigationButtons can fade in only the ones
        // that apply.
        btnLeft.setAlpha(0);
        btnRight.setAlpha(0);

        attachChild(btnLeft);
        attachChild(btnRight);

        showNavigationButtons();
    }

    private void createPlanet() {
        ITextureRegion textureRegion = ResourcesManager.getInstance().getPlanetLevelRegion(planetProgress.planetType);
        planetSprite = new Sprite(
                camera.getXMax() - textureRegion.getWidth() ,
                camera.getYMax() - textureRegion.getHeight(),
                textureRegion, vbom);
        attachChild(planetSprite);
    }

    private void createLevels() {
        ITextureRegion textureRegion = ResourcesManager.getInstance().levelSlotRegion;

        // The field spans from the left button's left edge to the right button's right edge.
        float levelsFieldWidth = btnRight.getX() + btnRight.getWidth() - btnLeft.getX();
        float levelsFieldHeight = camera.getHeight();

        float width = levelsFieldWidth - textureRegion.getWidth() * 4;
        float scale = 1;

        levelsPlatform = new Sprite(
                0,
                0,
                resourcesManager.transparentRegion,
                vbom);

        // Slots shrink to 0.7 when four full-size slots would leave 400 px or less. Example: field
        // 800 and slot 150 leave 200, so scale is 0.7 and marginX = 800 - 420 = 380.
        if (width <= 400) {
            scale = 0.7f;
        }

        attachChild(levelsPlatform);

        marginX = levelsFieldWidth - textureRegion.getWidth() * scale * 4;
        marginY = levelsFieldHeight - textureRegion.getHeight() * scale * 2;

        int row = 0;
        int posX = 0;
        int pos = 0;

        // Each rebuild unlocks the scene, so page changes and fresh entries start unlocked.
        isLocked = false;

        // pos counts the slots placed, stopping after eight. With 12 levels and fromI 8, only
        // levels 8 to 11 are placed.
        for (int i = fromI; i < planetProgress.levelsProgress.size(); i++) {
            pos++;
            if (pos > 8) break;
            // count cols
            if (i % 4 == 0) {
                posX = 0;
            } else {
                posX++;
            }
            // count rows
            row = ((pos - 1) / 4);

            // Continuing the 0.7 example, the column step is 105 + 47.5 = 152.5, so columns fall
            // at x 0, 152.5, 305 and 457.5.
            float x = posX * (textureRegion.getWidth() * scale + marginX / 8);
            float y = row * (textureRegion.getHeight() * scale + marginY / 4) + marginY / 4;

            final int position = i;
            LevelSprite levelSlot = new LevelSprite(
                    x,
                    y,
                    resourcesManager.levelSlotRegion,
                    position,
                    scale);
            levelsPlatform.attachChild(levelSlot);
        }
        setPlatformInCenter();
    }

    /**
     * Does nothing when the page has no slots. Otherwise it moves the holder so the block spanned
     * from the first slot to the last is centered.
     */
    private void setPlatformInCenter() {
        if (levelsPlatform.getLastChild() != null) {
            float platformFinalWight = levelsPlatform.getLastChild().getX() + ((LevelSprite) levelsPlatform.getLastChild()).getWidthScaled();
            float leftMargin = btnLeft.getX() + btnLeft.getWidthScaled();
            float rightMargin = btnRight.getX();
            // getScaledY gives the visible top of a scaled slot, so the margins are measured from
            // the drawn edge rather than the unscaled bounds.
            float topMargin = moneyBar.getHeightScaled() - ((LevelSprite) levelsPlatform.getFirstChild()).getScaledY();
            float bottomMargin = btnBack.getY() - ((LevelSprite) levelsPlatform.getFirstChild()).getScaledY();

            // Centers horizontally between the left button's right edge and the right button's
            // left edge. The width is taken from the last slot's x plus its scaled width.
            levelsPlatform.setX((rightMargin - leftMargin) / 2 - platformFinalWight / 2 + leftMargin);

            float platformFinalHeight = ((LevelSprite) levelsPlatform.getLastChild()).getScaledY() + ((LevelSprite) levelsPlatform.getLastChild()).getHeightScaled() - ((LevelSprite) levelsPlatform.getFirstChild()).getScaledY();
            levelsPlatform.setY((bottomMargin - topMargin) / 2 - platformFinalHeight / 2 + topMargin);
        }
    }

    /**
     * The right button shows only if levels remain past this page; the left button shows only when
     * fromI is above 0. Example: with 12 levels, fromI 0 shows right only and fromI 8 shows left
     * only.
     */
    private void showNavigationButtons() {
        Log.v(LOG_TAG, "I " + fromI);
        if (fromI + 8 < planetProgress.levelsProgress.size()) {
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
        float alpha;
        float fromA;
        if (isVisible) {
            alpha = 1f;
            fromA = 0f;
        } else {
            alpha = 0f;
            fromA = 1f;
        }
        // A fade is started only when the current alpha differs from the target, so repeated calls
        // do not replay a finished fade.
        if (button.getAlpha() != alpha) {
            button.registerEntityModifier(new AlphaModifier(0.1f, fromA, alpha));
        }
    }

    private void nextPageLevels() {
        // The guard keeps the page start inside the list. With 12 levels, fromI 0 passes (0 < 4)
        // and becomes 8; at 8 it fails.
        if (fromI < planetProgress.levelsProgress.size() - 8) {
            fromI += 8;
            showNavigationButtons();
            detachLevels();
        }
    }

    private void prevPageLevels() {
        if (fromI >= 8) {
            fromI -= 8;
            showNavigationButtons();
            detachLevels();
        }
    }

    /**
     * Starts a 0.2 s fade-out on every slot and unregisters its touch area. After a matching 0.2 s
     * delay, it drops the whole holder and builds a new one for the new fromI.
     */
    private void detachLevels() {
        for (int i = 0; i < levelsPlatform.getChildCount(); i++) {
            ((LevelSprite) levelsPlatform.getChildByIndex(i)).detach();
            unregisterTouchArea((ITouchArea) levelsPlatform.getChildByIndex(i));
        }
        levelsPlatform.registerEntityModifier(new DelayModifier(0.2f, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // The detach and rebuild are posted to the update thread instead of being done
                // directly inside the modifier listener.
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

    @Override
    public void onBackKeyPressed() {
        if (!isLocked) {
            isLocked = true;
            super.onBackKeyPressed();
            SceneManager.getInstance().loadSelectPlanetMenuScene();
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
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
        boolean result = true;

        // Only the first click while unlocked plays a sound and starts the game scene; later
        // clicks return false.
        if (!isLocked) {
            isLocked = true;
            AudioManager.getInstance().playRandomShootingSound();
            SceneManager.getInstance().loadGameScene(0);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    protected String getSceneName() {
        return "SelectLevelMenuScene";
    }

    class LevelSprite extends ButtonWithEffect {
        public float alpha = 1f;

        public LevelSprite(float pX, float pY, ITextureRegion pTextureRegion, final int position, float scale) {
            super(pX, pY, pTextureRegion, SelectLevelMenuScene.this,
                    new ButtonWithEffect.TouchListener() {
                        @Override
                        public boolean touch(TouchEvent pSceneTouchEvent) {
                            boolean result = true;
                            // Only up events count. The level is set as current before the lock
                            // check, so it is updated even when a scene change is already in
                            // progress.
                            if (pSceneTouchEvent.isActionUp()) {
                                ProgressManager.getInstance().setCurrentLevel(position);
                                if (!SelectLevelMenuScene.this.isLocked) {
                                    SelectLevelMenuScene.this.isLocked = true;

                                    // The level whose map path is tmx/level.1.1.tmx goes straight
                                    // to the loading scene; every other level opens the weapon
                                    // shop first.
                                    if (!ProgressManager.getInstance().getCurrentLevel().tmxPath.equals("tmx/level.1.1.tmx")) {
                                        SceneManager.getInstance().loadShopWeaponScene(0);
                                    } else {
                                        SceneManager.getInstance().loadLoadingScene(0);
                                    }

                                    Log.v(LOG_TAG, "POS " + position);
                                }
                            } else {
                                result = false;
                            }
                            return result;
                        }
                    });
            setScale(scale);
            // A slot is shown locked, at half alpha and disabled, when its level is unfinished and
            // the previous level is unfinished or absent. Level 0 on the first page is exempt
            // while level 1 is unfinished. Example: done, done, not done, not done leaves only
            // slot 3 locked.
            if (!planetProgress.levelsProgress.get(position).isDone &&
                    !(position > 0 && planetProgress.levelsProgress.get(position - 1).isDone) &&
                    !(fromI == 0 && position == 0 && !planetProgress.levelsProgress.get(position + 1).isDone)
                    ) {
                alpha = 0.5f;
                enable = false;
            } else {
                // mark
                ITextureRegion textureRegion;

                // Unlocked slots get a 1, 2 or 3 star mark. Any other star count gets the
                // transparent region, so every unlocked slot has the same child layout.
                switch (planetProgress.levelsProgress.get(position).starsCount) {
                    case 1:
                        textureRegion = resourcesManager.markLevel1star;
                        break;
                    case 2:
                        textureRegion = resourcesManager.markLevel2star;
                        break;
                    case 3:
                        textureRegion = resourcesManager.markLevel3star;
                        break;
                    default:
                        textureRegion = resourcesManager.transparentRegion;
                        break;
                }

                Sprite mark = new Sprite(
                        0,
                        0,
                        textureRegion,
                        vbom);
                attachChild(mark);
            }

            // position
            Text text = new Text(
                    0,
                    0,
                    resourcesManager.dialogFont,
                    String.valueOf(position + 1),
                    vbom);
            // The slot number is drawn at triple size, with +4 and +5 px nudges on top of
            // centering.
            text.setScale(text.getScaleX() * 3);
            text.setPosition((getWidth() - text.getWidth()) / 2 +4, (getHeight() - text.getHeightScaled()) / 2 + 5);
            attachChild(text);
        }

        @Override
        public void onAttached() {
            super.onAttached();
            registerEntityModifier(new AlphaModifier(0.2f, 0f, alpha));
            for (int i = 0; i < getChildCount(); i++) {
                getChildByIndex(i).registerEntityModifier(new AlphaModifier(0.2f, 0f, alpha));
            }
        }

        /**
         * Only fades the slot and its children to 0 over 0.2 s. The actual removal happens when
         * detachLevels drops the holder.
         */
        public void detach() {
            registerEntityModifier(new AlphaModifier(0.2f, alpha, 0f));
            for (int i = 0; i < getChildCount(); i++) {
                getChildByIndex(i).registerEntityModifier(new AlphaModifier(0.2f, alpha, 0f));
            }
        }

        /**
         * Returns the visible top edge of the slot when scaled about its middle: y + (h -
         * scaledH)/2. For height 150 at scale 0.7, that is y + 22.5.
         */
        public float getScaledY() {
            return getY() + (getHeight() - (getHeight() * (getHeightScaled() / getHeight()))) / 2;
        }
    }
}
