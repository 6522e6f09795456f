/*
 * Builds the game's main menu. createScene sets up the parallax background, signs in when the
 * network is up and no sign-in exists yet, and shows the banner and fullscreen ads.
 * createMenuChildScene fills a fresh Entity with the logo, the help and story comics buttons in
 * the bottom corners, and a platform holding the quest and survival buttons. All button listeners
 * check and set the shared isLocked flag, so only the first accepted press starts a scene load.
 * Survival stays dimmed and refuses entry until the player owns a gun. The app's first-run action
 * waits until the screen's lighting transition completes.
 */
package com.stfalcon.galaxyrecon.scenes;

import android.util.Log;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Main app menu scene
 */

public class MainMenuScene extends BasicMenuScene {

    public static final String LOG_TAG = "GalaxyRecon_" + MainMenuScene.class.getName();

    /**
     * Read by the survival listener at touch time, so assigning it after the listener is created
     * still takes effect.
     */
    private boolean isSurvivalLocked;
    /**
     * Kept so that a later rebuild can detach the previous menu content before attaching a new
     * one.
     */
    private Entity menuChildScene;

    public MainMenuScene(){
    }

    @Override
    public void createScene() {
        super.createScene();
        createParallaxBackground();

        // Sign-in is attempted only when both conditions hold, so an offline start or an existing
        // session skips it.
        if(GalaxyReconApp.isNetworkAvailable() && !GameActivity.getInstance().isSignedIn()){
            GameActivity.getInstance().signIn();
        }


        GameActivity.getInstance().showBannerAd();
        GameActivity.getInstance().showFullscreenAd();
    }

    @Override
    public void onBackKeyPressed() {
        // The back key ends the whole process instead of returning to another scene.
        System.exit(0);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MAIN_MENU;
    }

    @Override
    public void disposeScene() {
    }

    @Override
    protected String getSceneName() {
        return "MainMenuScene";
    }

    /**
     * Clears touch areas and detaches the previous content first, so a repeated call does not
     * stack a second set of menu items.
     */
    public void createMenuChildScene() {
        sendGaAnalitycsEnterToScene();
        clearTouchAreas();

        if(menuChildScene != null) menuChildScene.detachSelf();

        menuChildScene = new Entity();
        menuChildScene.setPosition(0,0);
        attachChild(menuChildScene);

        final TextureRegion logoRegion = resourcesManager.logoRegion;
        // Centres the logo horizontally, 16 px from the top; for example, a camera 800 wide and a
        // logo 400 wide give x = 200.
        float logoX = (camera.getWidth() - logoRegion.getWidth()) / 2.0f;
        float logoY = 16;

        Sprite logoSprite = new Sprite(logoX, logoY, logoRegion, resourcesManager.vbom);
        menuChildScene.attachChild(logoSprite);

        // Placed in the bottom-right corner with a 50 px margin from both edges.
        ButtonWithEffect gameBalanceButton = new ButtonWithEffect(camera.getWidth() - resourcesManager.tipsButtonMainMenuRegion.getWidth() - 50,
                camera.getHeight() - resourcesManager.tipsButtonMainMenuRegion.getHeight() - 50,
                resourcesManager.tipsButtonMainMenuRegion,
                this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                // Only the first accepted press loads the help scene; later presses are still
                // consumed but do nothing.
                if (!isLocked) {
                    isLocked = true;
                    SceneManager.getInstance().loadHelpMenuScene();
                }
                return true;
            }
        });

        ITextureRegion storyComicsButtonMainMenuRegion = resourcesManager.storyComicsButtonMainMenuRegion;
        // Placed in the bottom-left corner with a 50 px margin, and opens the story comics scene.
        ButtonWithEffect clearProgressButton = new ButtonWithEffect(50,
                camera.getHeight() - storyComicsButtonMainMenuRegion.getHeight() - 50,
                storyComicsButtonMainMenuRegion,
                this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                if (!isLocked) {
                    isLocked = true;
                    SceneManager.getInstance().loadIntroGameStoryComicsScene(true);
                }
                return true;
            }
        });


        // positioning and buttons
        float startHeightPosition = logoSprite.getY() + logoSprite.getHeight();
        // Centres the platform vertically in the space between the logo's bottom and the screen's
        // bottom. For a height of 480, a logo bottom of 116 and a platform 200 high: (480 − 116) /
        // 2 + 116 − 100 = 198.
        float buttonsBGY = (camera.getHeight() - startHeightPosition) / 2.0f + startHeightPosition - resourcesManager.buttonsPlatform.getHeight() / 2.0f;
        float buttonsBGX = (camera.getWidth() - resourcesManager.buttonsPlatform.getWidth()) / 2.0f;

        ITextureRegion buttonPlatform = resourcesManager.buttonsPlatform;
        Sprite buttonsPlatform = new Sprite(buttonsBGX, buttonsBGY, buttonPlatform, resourcesManager.vbom);
        menuChildScene.attachChild(buttonsPlatform);

        final ITextureRegion questRegion = resourcesManager.questButtonRegion;

        // These coordinates are relative to the platform, because the button is attached to
        // buttonsPlatform further down.
        ButtonWithEffect questButton = new ButtonWithEffect(56, 21, questRegion, MainMenuScene.this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                // Returns false while locked, so the touch is not consumed.
                boolean isTouchAccept = false;

                if ( !isLocked) {
                    Log.v(LOG_TAG, "quest");

                    isTouchAccept = true;
                    isLocked = true;
                    // The parallax position is saved before leaving, so the next scene can carry
                    // it on.
                    saveParallaxPosition();
                    SceneManager.getInstance().loadSelectPlanetMenuScene();
                    isLocked = true;
                }
                return isTouchAccept;
            }
        });

        ITextureRegion survivalRegion = resourcesManager.survivalButtonRegion;
        ButtonWithEffect survivalButton = new ButtonWithEffect(57, 101,  survivalRegion,MainMenuScene.this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                boolean isTouchAccept = false;

                if ( !isLocked) {
                    isTouchAccept = true;

                    // When survival is locked, the press is still accepted, but it only shows a
                    // hint toast and leaves isLocked unset.
                    if(isSurvivalLocked == false){
                        SceneManager.getInstance().loadSelectSurvivalMenuScene();
                        saveParallaxPosition();
                        isLocked = true;
                    }else{
                        GameActivity.getInstance().showToastOnUiThread("Play tutorial at Quest Mode first");
                    }
                }
                return isTouchAccept;
            }
        });

        // Survival counts as locked when the player owns no guns; the button is then drawn at half
        // alpha.
        isSurvivalLocked = ProgressManager.getInstance().getPlayerGuns().isEmpty();

        if( isSurvivalLocked){
            survivalButton.setAlpha(0.5f);
        }else{
            survivalButton.setAlpha(1.0f);
        }

        buttonsPlatform.attachChild(questButton);
        buttonsPlatform.attachChild(survivalButton);


        menuChildScene.attachChild(gameBalanceButton);
        menuChildScene.attachChild(clearProgressButton);


        // DEBUG show build version
        org.andengine.entity.text.Text buildVersionText = new org.andengine.entity.text.Text(0,0,ResourcesManager.getInstance().smallFont, "beta", ResourcesManager.getInstance().vbom);
        // Pins the label flush to the bottom-right corner, using its measured size.
        buildVersionText.setPosition(
                camera.getWidth() - buildVersionText.getWidth(), //X
                camera.getHeight() - buildVersionText.getHeight() //Y
        );
        menuChildScene.attachChild(buildVersionText);




        setBackgroundEnabled(false);
    }


    @Override 
    public void onCompletedLightingOfScreen(){
        super.onCompletedLightingOfScreen();
        // Runs once the lighting transition has finished, so the first-run action starts over a
        // fully shown menu.
        GalaxyReconApp.getInstance().runFirstRunAction();

    }


}
