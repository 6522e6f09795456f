/*
 * Monsters-tab handler for HelpScene. On an accepted touch it loads the enemy help textures,
 * builds fifteen TextureInfo entries and passes them to SceneManager.showResults. Each entry pairs
 * a region with three localized strings from GameActivity: a name, an ability and an info text.
 * The list runs from zombie to hell kitchen, then small cannon, laser pointer and rocket tower,
 * all read after the single loadHelpEnemies call. The bonus and weapon listeners share the scene's
 * navigating flag, and further touches do nothing while it stays true.
 */
package com.stfalcon.galaxyrecon.ui.help;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TextureInfo;
import com.stfalcon.galaxyrecon.base.TouchHandler;

import java.util.ArrayList;

final class MonsterTabListener implements TouchHandler {
  final HelpScene scene;
  
  MonsterTabListener(final HelpScene pScene1) {
    scene = pScene1;
  }
  
  @Override
  public final boolean onTouch(final org.andengine.input.a.a_2 pSceneTouchEvent) {
    // Only this branch sets navigating, and nothing in this file clears it. A repeated tap before
    // the scene changes therefore skips both the load and the list building.
    if (scene.navigating == false) {
      scene.navigating = true;
      // Called before any region field below is read, so every TextureInfo is built after the load
      // request.
      scene.resourceManager.loadHelpEnemies();
      // A new list is made on each accepted touch; this listener keeps no list between touches.
      final ArrayList<TextureInfo> items = new ArrayList<>();
      // Unlike the bonus and weapon tabs, every entry here fills all three strings, with the
      // ability text in the middle position.
      items.add(new TextureInfo(scene.resourceManager.helpZombieRegion, GameActivity.getInstance().getString(
          R.string.help_zombie),
          GameActivity.getInstance().getString(R.string.help_zombie_ability),
          GameActivity.getInstance().getString(R.string.help_zombie_info)));
      items.add(new TextureInfo(scene.resourceManager.helpBrainHunterRegion, GameActivity.getInstance().getString(
          R.string.help_brain_hunter),
          GameActivity.getInstance().getString(R.string.help_brain_hunter_ability),
          GameActivity.getInstance().getString(R.string.help_brain_hunter_info)));
      items.add(new TextureInfo(scene.resourceManager.helpMadDeadyRegion, GameActivity.getInstance().getString(
          R.string.help_mad_deady),
          GameActivity.getInstance().getString(R.string.help_mad_deady_ability),
          GameActivity.getInstance().getString(R.string.help_mad_deady_info)));
      items.add(new TextureInfo(scene.resourceManager.helpToxicSpetterRegion, GameActivity.getInstance().getString(
          R.string.help_toxic_spetter),
          GameActivity.getInstance().getString(R.string.help_toxic_spetter_ability),
          GameActivity.getInstance().getString(R.string.help_toxic_spetter_info)));
      items.add(new TextureInfo(scene.resourceManager.helpAlienCorpseRegion, GameActivity.getInstance().getString(
          R.string.help_alien_corpse),
          GameActivity.getInstance().getString(R.string.help_alien_corpse_ability),
          GameActivity.getInstance().getString(R.string.help_alien_corpse_info)));
      items.add(new TextureInfo(scene.resourceManager.helpSpiderRegion, GameActivity.getInstance().getString(
          R.string.help_spider),
          GameActivity.getInstance().getString(R.string.help_spider_ability),
          GameActivity.getInstance().getString(R.string.help_spider_info)));
      items.add(new TextureInfo(scene.resourceManager.helpArachRegion, GameActivity.getInstance().getString(
          R.string.help_arach),
          GameActivity.getInstance().getString(R.string.help_arach_ability),
          GameActivity.getInstance().getString(R.string.help_arach_info)));
      items.add(new TextureInfo(scene.resourceManager.helpChitinRegion, GameActivity.getInstance().getString(
          R.string.help_chitin),
          GameActivity.getInstance().getString(R.string.help_chitin_ability),
          GameActivity.getInstance().getString(R.string.help_chitin_info)));
      items.add(new TextureInfo(scene.resourceManager.helpDustTarantulaRegion, GameActivity.getInstance().getString(
          R.string.help_dust_tarantula),
          GameActivity.getInstance().getString(R.string.help_dust_tatantula_ability),
          GameActivity.getInstance().getString(R.string.help_dust_turantula_info)));
      items.add(new TextureInfo(scene.resourceManager.helpBreedingChamberRegion, GameActivity.getInstance().getString(
          R.string.help_breeding_chamber),
          GameActivity.getInstance().getString(R.string.help_breeding_chamber_ability),
          GameActivity.getInstance().getString(R.string.help_breeding_chamber_info)));
      items.add(new TextureInfo(scene.resourceManager.helpNetCenterRegion, GameActivity.getInstance().getString(
          R.string.help_net_center),
          GameActivity.getInstance().getString(R.string.help_net_center_ability),
          GameActivity.getInstance().getString(R.string.help_net_center_info)));
      items.add(new TextureInfo(scene.resourceManager.helpHellKitchenRegion, GameActivity.getInstance().getString(
          R.string.help_hell_kitchen),
          GameActivity.getInstance().getString(R.string.help_hell_kitchen_ability),
          GameActivity.getInstance().getString(R.string.help_hell_kitchen_info)));
      items.add(new TextureInfo(scene.resourceManager.helpSmallCannonRegion, GameActivity.getInstance().getString(
          R.string.help_small_cannon),
          GameActivity.getInstance().getString(R.string.help_small_cannon_ability),
          GameActivity.getInstance().getString(R.string.help_small_tower_info)));
      items.add(new TextureInfo(scene.resourceManager.helpLaserPointerRegion, GameActivity.getInstance().getString(
          R.string.help_laser_pointer),
          GameActivity.getInstance().getString(R.string.help_laser_pointer_ability),
          GameActivity.getInstance().getString(R.string.help_laser_pointer_info)));
      items.add(new TextureInfo(scene.resourceManager.helpRocketTowerRegion, GameActivity.getInstance().getString(
          R.string.help_rocket_tower),
          GameActivity.getInstance().getString(R.string.help_rocket_tower_ability),
          GameActivity.getInstance().getString(R.string.help_rocket_tower_info)));
      // The whole list goes to showResults in insertion order, with zombie first and rocket tower
      // last.
      SceneManager.getInstance().showResults(items);
    }
    // Returns true both when the list was handed over and when the flag made the touch a no-op.
    return true;
  }
}
