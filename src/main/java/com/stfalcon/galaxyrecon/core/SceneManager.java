/*
 * Switches the visible scene of a single engine and builds each screen on demand. Most loaders
 * pass engine.a a handler made with a 0.1F value and a callback. The inline callbacks pass their
 * own handler to engine.b, then build the scene and show it through setScene. The other loaders
 * use separate callback classes that are given this manager. Leaving gameplay calls onCreate on
 * the loaded scene, swaps the soundtrack for menu audio and clears currentScene.
 */
package com.stfalcon.galaxyrecon.core;

import com.stfalcon.galaxyrecon.base.BaseScene;
import com.stfalcon.galaxyrecon.comics.ComicsScene;
import com.stfalcon.galaxyrecon.scene.GameScene;
import com.stfalcon.galaxyrecon.scene.LevelScene;
import com.stfalcon.galaxyrecon.scene.LoadingScene;
import com.stfalcon.galaxyrecon.scene.LoadingScene2;
import com.stfalcon.galaxyrecon.scene.MainMenuScene;
import com.stfalcon.galaxyrecon.scene.SelectPlanetScene;
import com.stfalcon.galaxyrecon.scene.WeaponShopScene;
import com.stfalcon.galaxyrecon.ui.help.HelpScene;

import java.util.ArrayList;

import org.andengine.c.c_2;

public class SceneManager
{
  private static final String TAG = "GalaxyRecon_" + SceneManager.class.getName();
  private static SceneManager instance;
  /**
   * loadedScene holds the GameScene from loadUpgradeScene. mainMenuScene and comicsScene are built
   * once and reused, while statsScene is replaced on each loadStats.
   */
  BaseScene loadedScene,mainMenuScene,statsScene;
  /**
   * Read once when the instance is built, so ResourceManager's engine has to be set before the
   * first getInstance call.
   */
  org.andengine.b.a_2 engine = ResourceManager.getInstance().engine;
  public BaseScene currentScene;
  BaseScene pendingScene;
  private BaseScene loadingScene;
  private float cameraZoom = 1.44F;
private BaseScene previousScene;
WeaponShopScene levelScene;
HelpScene comicsScene;

  /**
   * Fonts and all sounds load here, so the first getInstance call pays for them.
   */
  SceneManager()
  {
    ResourceManager.getInstance().loadFonts();
    AudioManager.getInstance().loadAllSounds();
  }

  /**
   * A null currentScene selects the branch that hands the scene to engine.a. Otherwise the
   * outgoing scene is remembered and given the new one via setLayer. Either way, the argument
   * becomes currentScene.
   */
  void setScene(BaseScene paramBaseScene)
  {
    if (this.currentScene != null)
    {
      this.previousScene = this.currentScene;
      this.currentScene.setLayer(paramBaseScene);
    }
    else
    {
      // no scene shown yet: reset the camera and attach the scene to the engine directly
      ResourceManager.getInstance().gameModel.a((c_2) null);
      ResourceManager.getInstance().gameModel.a(0.0F, 0.0F);
      if (ResourceManager.getInstance().gameModel.n() != null)
      {
    	  ResourceManager.getInstance().gameModel.n().am();
    	  ResourceManager.getInstance().gameModel.a((org.andengine.b.a.a.a_2) null);
      }
      this.engine.a(paramBaseScene);
      paramBaseScene.hide();
    }
    this.currentScene = paramBaseScene;
  }

  public static SceneManager getInstance()
  {
    if (instance == null)
      instance = new SceneManager();
    return instance;
  }

  /**
   * Types without a case throw IllegalArgumentException naming the type; story comics always start
   * without loading a level.
   */
  public void loadScene(SceneType paramSceneType)
  {
    switch (paramSceneType)
    {
    default:
      throw new IllegalArgumentException("add " + paramSceneType + " to SceneManager.loadScene()");
    case SCENE_MENU_LOADING:
      this.engine.a(new org.andengine.b.b.b.b_2(0.1F, new org.andengine.b.b.b.a_2()
      {
        @Override
        public final void a(org.andengine.b.b.b.b_2 paramOnTimePassedTimerHandler)
        {
          engine.b(paramOnTimePassedTimerHandler);
          LoadingScene localLoadingScene = new LoadingScene();
          currentScene = localLoadingScene;
          SceneManager.this.setScene(localLoadingScene);
        }
      }));
      break;
    case SCENE_INTRO_LOGOS_COMICS:
      loadLogoComics();
      break;
    case SCENE_INTRO_STORY_COMICS:
      loadIntroStory(false);
    }
  }

  /**
   * currentScene must already be set because its active flag is written first. The ComicsScene is
   * built right away and handed to SceneLoadCallback2 with loadLevel.
   */
  public void loadIntroStory(boolean loadLevel)
  {
	  currentScene.active = true;
    final ComicsScene scene = new ComicsScene();
    engine.a(new org.andengine.b.b.b.b_2(0.1F, new SceneLoadCallback2(this, loadLevel, scene)));
  }
  
  /**
   * Calls onCreate on each cached menu scene that exists and releases menu music before the
   * callback builds the loading scene for chapter ch.
   */
  public void loadChapter(final int ch)
  {
    if (this.mainMenuScene != null)
      this.mainMenuScene.onCreate();
    if (this.loadingScene != null)
      this.loadingScene.onCreate();
    if (this.statsScene != null)
      this.statsScene.onCreate();
    if (this.levelScene != null)
      this.levelScene.onCreate();
    AudioManager.getInstance().releaseMenuMusic();
    this.engine.a(new org.andengine.b.b.b.b_2(0.1F, new org.andengine.b.b.b.a_2()
    {
      @Override
      public final void a(org.andengine.b.b.b.b_2 paramOnTimePassedTimerHandler)
      {
        engine.b(paramOnTimePassedTimerHandler);
        LoadingScene2 localCityLoadingScene = new LoadingScene2(ch);

        SceneManager.this.setScene(localCityLoadingScene);
      }
    }));
  }

  /**
   * buildMenu runs on every call, including when the existing menu scene is reused.
   */
  public void loadMainMenu()
  {
    if (this.mainMenuScene == null)
        this.mainMenuScene = new MainMenuScene();
    ((MainMenuScene)this.mainMenuScene).buildMenu();
    engine.a(new org.andengine.b.b.b.b_2(0.1F, new org.andengine.b.b.b.a_2()
    {
      @Override
      public final void a(org.andengine.b.b.b.b_2 paramOnTimePassedTimerHandler)
      {
        engine.b(paramOnTimePassedTimerHandler);
        SceneManager.this.setScene(mainMenuScene);
      }
    }));
  }
  
  
  public void loadStats()
  {
	  statsScene = new SelectPlanetScene();
    engine.a(new org.andengine.b.b.b.b_2(0.1F, new SceneShowCallback(this)));
  }

  public void loadComicsScene()
  {
    if (this.comicsScene == null)
        this.comicsScene = new HelpScene();
    engine.a(new org.andengine.b.b.b.b_2(0.1F, new SceneLoadCallback(this)));
  }

  /**
   * Unlike the other loaders, this sets the scene at once without going through engine.a.
   */
  public void loadLogoComics()
  {
    setScene(new LevelScene());
  }

  /**
   * The shop scene is built inside the callback and gets loadWeapon(planetIndex) before it is
   * shown.
   */
  public void loadLevelScene(final int planetIndex)
  {
    this.engine.a(new org.andengine.b.b.b.b_2(0.1F, new org.andengine.b.b.b.a_2()
    {
      @Override
      public final void a(org.andengine.b.b.b.b_2 paramOnTimePassedTimerHandler)
      {
        engine.b(paramOnTimePassedTimerHandler);
        levelScene = new WeaponShopScene();
        levelScene.loadWeapon(planetIndex);
        setScene(levelScene);
      }
    }));
  }
  
  /**
   * Calls onCreate on the previous gameplay scene, requests garbage collection, then starts a new
   * GameScene at the index. This method does not call setScene.
   */
  public void loadUpgradeScene(int upgradeIndex)
  {
    if (loadedScene != null)
        loadedScene.onCreate();
    System.gc();
    loadedScene = new GameScene();
    ((GameScene)loadedScene).startLevel(upgradeIndex);
  }

  /**
   * Menu audio restarts only when a gameplay scene was loaded. The callback takes startMoney last,
   * not in this method's parameter order.
   */
  public void loadGameScene(int startTime, int difficulty, float startDistance, int startMoney, boolean hardMode, int songTime,int mobId)
  {
    if (loadedScene != null)
    {
    	loadedScene.onCreate();
      AudioManager.getInstance().loadMenuSounds();
      AudioManager.getInstance().playMenuMusic();
    }
    engine.a(new org.andengine.b.b.b.b_2(0.1F, new FpSceneLoadCallback(this, startTime, difficulty, startDistance, hardMode,  songTime, mobId, startMoney)));
  }

  /**
   * Same audio rule as loadGameScene; the six values reach FbSceneLoadCallback in this order.
   */
  public void loadPlanetScene(int winType, int bestTime, int monsters, int resourcesCollected,  int oldScore,  int currentScore)
  {
    if (loadedScene != null)
    {
    	loadedScene.onCreate();
      AudioManager.getInstance().loadMenuSounds();
      AudioManager.getInstance().playMenuMusic();
    }
    engine.a(new org.andengine.b.b.b.b_2(0.1F, new FbSceneLoadCallback(this, winType, bestTime, monsters, resourcesCollected, oldScore, currentScore)));
  }

  public BaseScene getCurrentScene()
  {
    return this.currentScene;
  }

  public void showResults(ArrayList paramArrayList)
  {
	  engine.a(new org.andengine.b.b.b.b_2(0.1F, new ResultsLoadCallback(this, paramArrayList)));
  }

  /**
   * Clearing currentScene makes the next setScene take its engine.a branch. unloadToMenu does the
   * same and differs only in its callback class.
   */
  public void resetScene()
  {
    if (this.loadedScene != null)
    {
    	this.loadedScene.onCreate();
      AudioManager.getInstance().releaseOst();
      AudioManager.getInstance().loadMenuSounds();
      AudioManager.getInstance().playMenuMusic();
      this.currentScene = null;
      this.loadedScene = null;
    }
    this.engine.a(new org.andengine.b.b.b.b_2(0.1F, new DoSceneLoadCallback(this)));
  }
  public void unloadToMenu()
  {
    if (this.loadedScene != null)
    {
        this.loadedScene.onCreate();
      AudioManager.getInstance().releaseOst();
      AudioManager.getInstance().loadMenuSounds();
      AudioManager.getInstance().playMenuMusic();
      this.currentScene = null;
      this.loadedScene = null;
    }
    engine.a(new org.andengine.b.b.b.b_2(0.1F, new DwSceneLoadCallback(this)));
  }

  /**
   * Uses 0.001F where the other loaders use 0.1F.
   */
  public void refreshScene()
  {
	  engine.a(new org.andengine.b.b.b.b_2(0.001F, new GameSceneListener(this)));
  }
}
