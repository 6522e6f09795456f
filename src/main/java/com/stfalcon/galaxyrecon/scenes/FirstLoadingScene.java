/*
 * Shows the first loading screen, with a key-art image, a "Loading..." label and a progress bar,
 * and then loads the game's resources in stages. createScene only builds and positions the
 * visuals. Loading starts once onCompletedLightingOfScreen fires. A looping modifier on the label
 * acts as a timer: each of its 16 loops loads one group of resources and widens the bar by a
 * sixteenth of the camera width. After the last loop, the main menu scene is loaded.
 */
package com.stfalcon.galaxyrecon.scenes;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.base.BaseScene;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;

public class FirstLoadingScene extends BaseScene {
    private static final String LOG_TAG = "GalaxyRecon_" + FirstLoadingScene.class.getName();
    private Text mLoadingText;
    private Sprite mLogo;
    private Rectangle progress;
    /**
     * The per-loop growth of the progress bar: 16 steps make it as wide as the camera.
     */
    private float width;

    @Override
    public void createScene() {
        setBackgroundEnabled(true);
        // Color takes red, green, blue and alpha in 0..1, so here red is 0, green and blue are
        // 46/255, and alpha is 62/255.
        Color color = new Color(0, 46 / 255f, 46 / 255f, 62 / 255f);
        setBackground(new Background(color));

        TextureRegion textureRegion = resourcesManager.logoRegion;
        // The logo is centred horizontally, 16 pixels below the top edge.
        Sprite logo = new Sprite((camera.getWidth() - textureRegion.getWidth()) / 2, 16, textureRegion, resourcesManager.vbom);
        attachChild(logo);

        mLoadingText = new Text(0, 0, resourcesManager.dialogFont, "Loading...", vbom);
        mLoadingText.setScale(2);
        mLoadingText.setColor(Color.WHITE);

        // The bar starts with zero width and a height of 5; onLoopFinished widens it.
        progress = new Rectangle(0, 0, 0, 5, ResourcesManager.getInstance().vbom);
        width = camera.getWidth() / 16;
        progress.setColor(Color.WHITE);

        // Пересчитываем позицию Text, чтобы они находились по центру относительно нижней полоски экрана
        float bothH = mLoadingText.getHeight() + progress.getHeight();

        //Позиция относительно нижней полоски экрана
        float relativeTopBorder = (logo.getY() + logo.getHeight()) / 2;
        // Example: with a camera height of 480 and the logo's bottom at 116, relativeTopBorder is
        // 58 and the block's middle is at 298; if the label and bar together are 45 high, posTop
        // is 275.5.
        float topViewLoadingBlock = camera.getHeight() / 2 + relativeTopBorder;
        float posTop = topViewLoadingBlock - bothH / 2;

        float absoluteTopBorder =  logo.getY() + logo.getHeight();
        // If that position would overlap the logo, the label moves to 16 pixels below the logo's
        // bottom instead.
        if(absoluteTopBorder > posTop){
            posTop = absoluteTopBorder + 16;
        }

        mLoadingText.setPosition((camera.getWidth() - mLoadingText.getWidth()) / 2, posTop);
        // The bar sits 50 pixels below the label's unscaled bottom edge.
        progress.setY(mLoadingText.getY() + mLoadingText.getHeight() + 50);

        //Поставим главное изображение игры
        mLogo = new Sprite(0, 0, resourcesManager.keyArt, resourcesManager.vbom) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                // Dithering is switched on just for drawing the key art.
                pGLState.enableDither();
            }
        };
        mLogo.setScale(camera.getHeight() / mLogo.getHeight());
        // Scaling happens around the sprite's centre, so this offset puts the scaled image's
        // top-left corner at 0,0. For example, 1024x768 art on a 480-high camera scales by 0.625
        // to 640 wide, giving x = -(1024-640)/2 = -192.
        mLogo.setPosition(-(mLogo.getWidth() - mLogo.getWidthScaled()) / 2, -((mLogo.getHeight() - mLogo.getHeightScaled()) / 2));
        // Children draw in the order they are attached, so the key art covers the small logo and
        // sits beneath the label and the bar.
        attachChild(mLogo);

        attachChild(mLoadingText);
        attachChild(progress);

        GameActivity.getInstance().hideFullscreenAd();
    }

    protected void startLoading() {
        // each of the 16 loops loads one group of resources and grows the progress bar
        mLoadingText.registerEntityModifier(new LoopEntityModifier(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // Runs once, after all 16 loops have finished and every resource group has been
                // loaded.
                GameActivity.getInstance().hideBannerAd();
                SceneManager.getInstance().loadMainMenuSceneFromMenu();
            }
        }, 16, new LoopEntityModifier.ILoopEntityModifierListener() {
            @Override
            public void onLoopStarted(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {
            }

            @Override
            public void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {
                // The loop index selects the group, so the order is fixed; for example, the menu
                // music loaded in loop 14 must exist before loop 15 starts playing it.
                switch (pLoop) {
                    case 0:
                        ResourcesManager.getInstance().loadButtonsGraphics();
                        break;
                    case 1:
                        ResourcesManager.getInstance().loadBonusesGraphics();
                        break;
                    case 2:
                        ResourcesManager.getInstance().loadBulletsExplosionsGraphics();
                        break;
                    case 3:
                        ResourcesManager.getInstance().loadGameGunsGraphics();
                        break;
                    case 4:
                        ResourcesManager.getInstance().loadEnemiesGraphics();
                        break;
                    case 5:
                        ResourcesManager.getInstance().loadSelectPlanetMenuGraphics();
                        break;
                    case 6:
                        ResourcesManager.getInstance().loadMenuGunsTextures();
                        break;
                    case 7:
                        ResourcesManager.getInstance().loadGoodsGraphics();
                        ResourcesManager.getInstance().loadPerkGraphics();
                        break;
                    case 8:
                        ResourcesManager.getInstance().loadParallaxGraphics();
                        break;
                    case 9:
                        ResourcesManager.getInstance().loadSlotsGraphics();
                        break;
                    case 10:
                        ResourcesManager.getInstance().loadMoneyGraphics();
                        break;
                    case 11:
                        ResourcesManager.getInstance().loadSelectLevelMenuGraphics();
                        break;
                    case 12:
                        ResourcesManager.getInstance().loadStuffGraphics();
                        break;
                    case 13:
                        ResourcesManager.getInstance().loadPlayerGraphics();
                        break;
                    case 14:
                        AudioManager.getInstance().loadMenuOST();
                        break;
                    case 15:
                        AudioManager.getInstance().startPlayingMenuOST();
                        break;
                }
                // After loop n, the bar is (n+1)/16 of the camera width wide, and full width after
                // the last loop.
                progress.setWidth(progress.getWidth() + width);
            }
        }, new AlphaModifier(0.3f, 1, 1)));
    }

    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU_LOADING;
    }

    @Override
    public void disposeScene() {
    }

    @Override
    public void onCompletedLightingOfScreen() {
        super.onCompletedLightingOfScreen();
        // Loading is deferred until the screen has finished lighting up, so the first stages run
        // only once the loading screen is visible.
        startLoading();
    }
}
