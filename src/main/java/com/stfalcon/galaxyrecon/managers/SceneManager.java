/*
 * Switches the AndEngine scene on screen by building menu, help, comics, loading, result and game
 * scenes and passing each one to setScene. setScene fades out through the current scene's
 * beginEclipseAndStartNewScene. When no scene is current, it resets the camera and HUD and sets
 * the scene on the engine directly. Most loaders delay the switch with a one-shot 0.1 s
 * TimerHandler, so the scene is built and shown from the engine's update loop on a later frame.
 * The singleton keeps mCurrentScene and the cached scenes between calls. loadGameScene only builds
 * the game scene; setGameScene must follow to show it.
 */
package com.stfalcon.galaxyrecon.managers;

import com.stfalcon.galaxyrecon.base.BaseScene;
import com.stfalcon.galaxyrecon.base.InfoTip;
import com.stfalcon.galaxyrecon.comics.IntroGameStoryComics;
import com.stfalcon.galaxyrecon.scenes.BuyGoldForMoneyScene;
import com.stfalcon.galaxyrecon.scenes.ComicsScene;
import com.stfalcon.galaxyrecon.scenes.FirstLoadingScene;
import com.stfalcon.galaxyrecon.scenes.GameScene;
import com.stfalcon.galaxyrecon.scenes.Help.HelpScene;
import com.stfalcon.galaxyrecon.scenes.Help.InfoTipsScene;
import com.stfalcon.galaxyrecon.scenes.IntroLogosScene;
import com.stfalcon.galaxyrecon.scenes.LoadingScene;
import com.stfalcon.galaxyrecon.scenes.MainMenuScene;
import com.stfalcon.galaxyrecon.scenes.SelectLevelMenuScene;
import com.stfalcon.galaxyrecon.scenes.SelectLevelSurvivalMenuScene;
import com.stfalcon.galaxyrecon.scenes.SelectPlanetScene;
import com.stfalcon.galaxyrecon.scenes.ShopWeaponMenuScene;
import com.stfalcon.galaxyrecon.scenes.SurvivalCompleteScene;
import com.stfalcon.galaxyrecon.scenes.WinningScene;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class SceneManager {
    private final static String LOG_TAG = "GalaxyRecon_" + SceneManager.class.getName();
    private static SceneManager sInstance = null;
    private Engine mEngine;
    private float stepProgressGameSceneLoading = 1.44f;
    private long prevTime;
    // ===========================================================
    // Fields
    // ===========================================================
    private BaseScene mGameScene;
    /**
     * Set by setScene to the outgoing scene, but only when a current scene existed.
     */
    private BaseScene mPreviousScene;
    private BaseScene mSelectLevelMenuScene;
    private BaseScene mSelectGameTypeMenuScene;
    private BaseScene mMainMenuScene;
    private BaseScene mSelectPlanetScene;
    private ShopWeaponMenuScene mShopWeaponMenuScene;
    private HelpScene mHelpMenuScene;

    private BuyGoldForMoneyScene mBuyGoldForMoneyScene;

    /**
     * The scene last passed to setScene. The select-level and survival-menu loaders clear it, so
     * their next setScene takes the direct branch with no fade-out.
     */
    public BaseScene mCurrentScene;
    // ===========================================================
    // Constructors
    // ===========================================================
    SceneManager() {
        // Reads the engine from ResourcesManager, so ResourcesManager must already hold it when
        // getInstance is first called.
        mEngine = ResourcesManager.getInstance().engine;
        ResourcesManager.getInstance().loadAppFonts();
        AudioManager.getInstance().loadGameSounds();
    }

    /**
     * Creates the instance on the first call, which is also when app fonts and game sounds get
     * loaded.
     */
    public static SceneManager getInstance() {
        if (sInstance == null) {
            sInstance = new SceneManager();
        }
        return sInstance;
    }

    void setScene(final BaseScene scene) {
        if (mCurrentScene != null) {
            mPreviousScene = mCurrentScene;
            // The outgoing scene runs its transition and starts the new one; the engine's scene is
            // not set here.
            mCurrentScene.beginEclipseAndStartNewScene(scene);
        } else {
            // With no scene to fade from, camera chasing and HUD are cleared and the view is
            // centred on (0, 0), so the new scene starts with a plain camera and no HUD.
            ResourcesManager.getInstance().camera.setChaseEntity(null);
            ResourcesManager.getInstance().camera.setCenter(0, 0);
            if (ResourcesManager.getInstance().camera.getHUD() != null) {
                ResourcesManager.getInstance().camera.getHUD().detachChildren();
                ResourcesManager.getInstance().camera.setHUD(null);
            }
            mEngine.setScene(scene);
            scene.beginLightingScreen();
        }
        // Updated in both branches right away, before any transition has finished.
        mCurrentScene = scene;
    }

    /**
     * Handles only three SceneType values; any other value throws IllegalArgumentException.
     */
    public void loadScene(final SceneType sceneType) {
        switch (sceneType) {
            case SCENE_MENU_LOADING:
                loadFirstLoadingScene();
                break;
            case SCENE_INTRO_STORY_COMICS:
                // Reads mCurrentScene inside, so a scene must already be current.
                loadIntroGameStoryComicsScene(false);
                break;
            case SCENE_INTRO_LOGOS_COMICS:
                loadIntroLogosScene();
                break;
            default:
                throw new IllegalArgumentException("add " + sceneType + " to SceneManager.loadScene()");
        }
    }

    public void loadMainMenuSceneFromMenu() {
        if (mMainMenuScene == null) {
            // Built once and reused, but createMenuChildScene runs again on every call.
            mMainMenuScene = new MainMenuScene();
        }
        ((MainMenuScene) mMainMenuScene).createMenuChildScene();
        // One-shot delay: after 0.1 s the callback unregisters its own handler, so it fires once,
        // then switches scene. The loaders below use the same pattern.
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {

            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                setScene(mMainMenuScene);
            }
        }));
    }

    public void loadHelpMenuScene() {
        if (mHelpMenuScene == null) {
            mHelpMenuScene = new HelpScene();
        }
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                setScene(mHelpMenuScene);
            }
        }));
    }

    public void loadChosenHelpMenuScene(final ArrayList<InfoTip> tips) {
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                // A new InfoTipsScene is made for each call and given the caller's list.
                InfoTipsScene selectedHelpScene = new InfoTipsScene();
                selectedHelpScene.setInfoTips(tips);
                setScene(selectedHelpScene);
            }
        }));
    }

    public void loadIntroGameStoryComicsScene(final boolean isFromMenu) {
        // Sets isLocked on the current scene immediately, before the delayed switch. A null
        // mCurrentScene throws here.
        mCurrentScene.isLocked = true;
        final IntroGameStoryComics firstComics = new IntroGameStoryComics();
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ComicsScene comicsScene = new ComicsScene();
                comicsScene.isFromMenu = isFromMenu;
                comicsScene.setComics(firstComics);
                setScene(comicsScene);
            }
        }));
    }

    public void loadIntroLogosScene() {
        // No timer is used; the switch happens in the caller's own call.
        IntroLogosScene comicsScene = new IntroLogosScene();
        setScene(comicsScene);
    }

    public void loadSelectLevelMenuScene() {
        // Leaving a game disposes it, swaps game music for menu music and clears both fields.
        // Clearing them makes setScene below reset the camera and HUD instead of asking the
        // disposed game scene to transition.
        if (mGameScene != null) {
            mGameScene.disposeScene();
            AudioManager.getInstance().disposeGameOST();
            AudioManager.getInstance().loadMenuOST();
            AudioManager.getInstance().startPlayingMenuOST();
            mCurrentScene = null;
            mGameScene = null;
        }
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                mSelectLevelMenuScene = new SelectLevelMenuScene();
                setScene(mSelectLevelMenuScene);
            }
        }));
    }

    public void loadWinningScene(final int beforeStars, final int afterStars, final float pScore, final int maxScore, final boolean isCompletedLevel,
                                 final int earnedCash, final int earnedGold) {
        // Unlike the menu loaders, this keeps mGameScene and mCurrentScene set and does not call
        // disposeGameOST. So setScene enters the winning scene through the game scene's
        // beginEclipseAndStartNewScene.
        if (mGameScene != null) {
            mGameScene.disposeScene();
            AudioManager.getInstance().loadMenuOST();
            AudioManager.getInstance().startPlayingMenuOST();
        }
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                WinningScene winningScene = new WinningScene();
                winningScene.setUpScene(beforeStars, afterStars, pScore, isCompletedLevel, earnedCash, earnedGold, maxScore);
                setScene(winningScene);
            }
        }));
    }

    public void loadSelectSurvivalMenuScene() {
        if (mGameScene != null) {
            mGameScene.disposeScene();
            AudioManager.getInstance().disposeGameOST();
            AudioManager.getInstance().loadMenuOST();
            AudioManager.getInstance().startPlayingMenuOST();
            mCurrentScene = null;
            mGameScene = null;
        }
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                // Shares the mSelectLevelMenuScene field with the ordinary level menu; each call
                // replaces it with a fresh instance.
                mSelectLevelMenuScene = new SelectLevelSurvivalMenuScene();
                setScene(mSelectLevelMenuScene);
            }
        }));
    }

    public void loadSurvivalCompleteScene(final int waveCount, final int score, final int earnedCash, final int earnedGold, final int maxScore, final int bestWaveCount) {
        // Same teardown as loadWinningScene: the game scene stays current for the transition.
        if (mGameScene != null) {
            mGameScene.disposeScene();
            AudioManager.getInstance().loadMenuOST();
            AudioManager.getInstance().startPlayingMenuOST();
        }
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                SurvivalCompleteScene winningScene = new SurvivalCompleteScene();
                winningScene.setUpScene(waveCount, score, earnedCash, earnedGold, maxScore, bestWaveCount);
                setScene(winningScene);
            }
        }));
    }

    public void loadSelectPlanetMenuScene() {
        // Created at once rather than in the timer, and kept in a field so disposeMenusScenes can
        // dispose it.
        mSelectPlanetScene = new SelectPlanetScene();
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                setScene(mSelectPlanetScene);
            }
        }));
    }

    public void loadShopWeaponScene(final int survival) {
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {

                mEngine.unregisterUpdateHandler(pTimerHandler);
                // A fresh shop replaces the field on every call; survival is passed through to
                // setUpScene.
                mShopWeaponMenuScene = new ShopWeaponMenuScene();
                mShopWeaponMenuScene.setUpScene(survival);
                setScene(mShopWeaponMenuScene);
            }
        }));
    }

    public void loadBuyGoldForMoneyScene() {
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {

                mEngine.unregisterUpdateHandler(pTimerHandler);
                mBuyGoldForMoneyScene = new BuyGoldForMoneyScene();
                setScene(mBuyGoldForMoneyScene);
            }
        }));
    }

    public void loadLoadingScene(final int survival) {
        // Disposes the cached menus and menu sound before the loading scene appears.
        disposeMenusScenes();
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                LoadingScene scene = new LoadingScene(survival);
                setScene(scene);

            }
        }));
    }

    public void loadFirstLoadingScene() {
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                FirstLoadingScene scene = new FirstLoadingScene();
                // Because mCurrentScene is set first, setScene takes its transition branch. It
                // records this scene as mPreviousScene and calls
                // scene.beginEclipseAndStartNewScene(scene) on the scene itself.
                mCurrentScene = scene;
                setScene(scene);

            }
        }));
    }

    public void loadGameScene(final int survival) {
        if (mGameScene != null) {
            // Only one game scene is kept; the old one is disposed before a new one replaces it.
            mGameScene.disposeScene();
        }
        System.gc();
        // The level is built and started here but not shown; setGameScene does that.
        mGameScene = new GameScene();
        ((GameScene) mGameScene).startLevel(survival);
    }

    public void setGameScene() {
        // A 0.001 s one-shot, so the switch happens on the next engine update rather than inside
        // the caller.
        mEngine.registerUpdateHandler(new TimerHandler(0.001f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                SceneManager.this.setScene(mGameScene);
            }
        }));
    }

    /**
     * Disposes each cached menu that exists; the fields keep their references afterwards.
     */
    private void disposeMenusScenes() {
        if (mMainMenuScene != null) {
            mMainMenuScene.disposeScene();
        }
        if (mSelectGameTypeMenuScene != null) {
            mSelectGameTypeMenuScene.disposeScene();
        }
        if (mSelectPlanetScene != null) {
            mSelectPlanetScene.disposeScene();
        }
        if (mShopWeaponMenuScene != null) {
            mShopWeaponMenuScene.disposeScene();
        }

        AudioManager.getInstance().disposeMenuSound();
    }

    public BaseScene getCurrentScene() {
        return mCurrentScene;
    }

    /**
     * Only SCENE_MENU_LOADING, SCENE_INTRO_STORY_COMICS and SCENE_INTRO_LOGOS_COMICS are accepted
     * by loadScene.
     */
    public static enum SceneType {
        SCENE_MAIN_MENU,
        SCENE_SELECT_GAME_TYPE_MENU,
        SCENE_SELECT_PLANET,
        SCENE_SELECT_LEVEL,
        SCENE_GAME,
        SCENE_MENU_LOADING,
        SCENE_GAME_LOADING,
        SCENE_INTRO_STORY_COMICS,
        SCENE_INTRO_LOGOS_COMICS,
        SCENE_COMICS,
        SCENE_BUY_MONEY,
        SCENE_WINNER,
        MAIN_HELP_SCENE
    }
}
