/*
 * Builds the help menu after calling initStarField: a back button, three horizontally centred tab
 * buttons for monsters, bonuses and weapons, and a version label. Entering the scene unloads the
 * bonus and enemy help textures that the tab listeners load. All three listeners read and set this
 * scene's navigating flag. onPause, reached from the back button, loads the main menu.
 */
package com.stfalcon.galaxyrecon.ui.help;

import android.content.pm.PackageManager;
import android.util.Log;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.scene.BaseScene;
import com.stfalcon.galaxyrecon.base.ButtonSprite;

public class HelpScene extends BaseScene {
  /** Log identifier */
  private static final String logTag = "GalaxyRecon_" + HelpScene.class.getName();
  
  @Override
  public final void initScene() {
    super.initScene();
    initStarField();
    resourceManager.unloadHelpBonuses();
    resourceManager.unloadHelpEnemies();
    // - Main Layout -
    final org.andengine.c.a_2 mainLayer = new org.andengine.c.a_2(0, 0);
    a(mainLayer);
    // -- Back button --
    final ButtonSprite backButton = new ButtonSprite(50, camera.k()
        - resourceManager.backButtonRegion.c() - 50, ResourceManager.getInstance().backButtonRegion, this,
        new HelpBackListener(this));
    // -- Tab buttons --
    final float tabSpace = resourceManager.menuButtonRegion.c() + 10;
    final float totalHeight = tabSpace * 3;
    Log.v(logTag, "y = " + backButton.ab() + " height = " + totalHeight);
    // The tab block's height comes from menuButtonRegion.c() plus 10 for each of three tabs, and
    // it is centred against the back button's ab(). With ab() = 600 and c() = 90, the block is 300
    // high and beginY = 150.
    final float beginY = (backButton.ab() - totalHeight) / 2;
    // Each tab's x is (camera.j() - b()) / 2, for example (800 - 300) / 2 = 250. Each following
    // tab starts at the previous tab's ab() plus ac() plus 10.
    ButtonSprite tmpTabButton = new ButtonSprite((camera.j() - resourceManager.helpEnemiesButtonRegion.b())
        / 2, beginY, resourceManager.helpEnemiesButtonRegion, this, new MonsterTabListener(this));
    final ButtonSprite monstersTabButton = tmpTabButton;
    tmpTabButton = new ButtonSprite((camera.j() - resourceManager.helpBonusesButtonRegion.b()) / 2,
        monstersTabButton
        .ab()
        + monstersTabButton.ac()
        + 10, resourceManager.helpBonusesButtonRegion, this, new BonusTabListener(this));
    final ButtonSprite bonusesTabButton = tmpTabButton;
    tmpTabButton = new ButtonSprite((camera.j() - resourceManager.helpWeaponsButtonRegion.b()) / 2,
        bonusesTabButton
        .ab()
        + bonusesTabButton.ac()
        + 10, resourceManager.helpWeaponsButtonRegion, this, new WeaponTabListener(this));
    final ButtonSprite weaponsTabButton = tmpTabButton;
    // -- Add layers and sprites --
    mainLayer.a(monstersTabButton);
    mainLayer.a(bonusesTabButton);
    mainLayer.a(weaponsTabButton);
    mainLayer.a(backButton);
    // This value is kept if getPackageInfo throws NameNotFoundException, which the empty catch
    // swallows.
    String versionName = "0.0";
    try {
      versionName = GalaxyReconApp.getInstance().getPackageManager().getPackageInfo(
          GalaxyReconApp.getInstance().getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {}
    // Created at 0, 0 first because its own V() and ac() are needed to place it at camera.j() -
    // V(), camera.k() - ac().
    final org.andengine.c.f.b_2 versionText = new org.andengine.c.f.b_2(0, 0,
        ResourceManager.getInstance().smallFont, "v."
        + versionName, ResourceManager.getInstance().vbom);
    versionText.b_(camera.j() - versionText.V(), camera.k() - versionText.ac());
    mainLayer.a(versionText);
    
    b(false);
    
    reportAnalytics();
  }
  
  @Override
  public final void onPause() {
    SceneManager.getInstance().loadMainMenu();
  }
  
  @Override
  public final void onCreate() {}
  
  @Override
  protected final String getSceneName() {
    return "HelpScene";
  }
  
}
