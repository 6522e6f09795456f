/*
 * Bonuses-tab handler for HelpScene. On an accepted touch it loads the bonus help textures and
 * builds ten TextureInfo entries: chaos, damage, fear, fire rate, freeze, health, invisible, life,
 * speed and turret. Each entry pairs a region with localized strings, and the whole list goes to
 * SceneManager.showResults. The scene's navigating flag is also checked and set by the monster and
 * weapon tab listeners, so once any of them accepts a touch, all three skip their work while the
 * flag stays true.
 */
package com.stfalcon.galaxyrecon.ui.help;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TextureInfo;
import com.stfalcon.galaxyrecon.base.TouchHandler;

import java.util.ArrayList;

// -----------------------------------------------------
// Listeners
// -----------------------------------------------------
final class BonusTabListener implements TouchHandler {
  final HelpScene scene;
  
  BonusTabListener(final HelpScene pScene1) {
    scene = pScene1;
  }
  
  @Override
  public final boolean onTouch(final org.andengine.input.a.a_2 pSceneTouchEvent) {
    // Only this branch sets the flag, and nothing in this file clears it. A second tap before the
    // scene changes therefore neither loads nor navigates again.
    if (scene.navigating == false) {
      scene.navigating = true;
      // Runs before the list is built, so every help*BonusRegion field below is read after the
      // load has been requested.
      scene.resourceManager.loadHelpBonuses();
      final ArrayList<TextureInfo> items = new ArrayList<>();
      // The middle text argument is an empty string for every bonus entry, where the monster tab
      // passes an ability string.
      items.add(new TextureInfo(scene.resourceManager.helpChaosBonusRegion, GameActivity.getInstance().getString(
          R.string.help_chaos_bonus), "", GameActivity.getInstance().getString(
          R.string.help_chaos_bonus_info)));
      items.add(new TextureInfo(scene.resourceManager.helpDamageBonusRegion, GameActivity.getInstance().getString(
          R.string.help_damage_bonus), "", GameActivity.getInstance().getString(
          R.string.help_damage_bonus_info)));
      items.add(new TextureInfo(scene.resourceManager.helpFearBonusRegion, GameActivity.getInstance().getString(
          R.string.help_fear_bonus), "", GameActivity.getInstance().getString(
          R.string.help_fear_bonus_info)));
      items.add(new TextureInfo(scene.resourceManager.helpFireRateBonusRegion, GameActivity.getInstance().getString(
          R.string.help_fire_rate_bonus), "", GameActivity.getInstance().getString(
          R.string.help_fire_rate_bonus_info)));
      items.add(new TextureInfo(scene.resourceManager.helpFreezeBonusRegion, GameActivity.getInstance().getString(
          R.string.help_freeze_bonus), "", GameActivity.getInstance().getString(
          R.string.help_freeze_bonus_info)));
      items.add(new TextureInfo(scene.resourceManager.helpHealthBonusRegion, GameActivity.getInstance().getString(
          R.string.help_health_bonus), "", GameActivity.getInstance().getString(
          R.string.help_health_bonus_info)));
      items.add(new TextureInfo(scene.resourceManager.helpInvisibleBonusRegion, GameActivity.getInstance().getString(
          R.string.help_invisible_bonus), "", GameActivity.getInstance().getString(
          R.string.help_invisible_bonus_info)));
      items.add(new TextureInfo(scene.resourceManager.helpLifeBonusRegion, GameActivity.getInstance().getString(
          R.string.help_life_bonus), "", GameActivity.getInstance().getString(
          R.string.help_life_bonus_info)));
      items.add(new TextureInfo(scene.resourceManager.helpSpeedBonusRegion, GameActivity.getInstance().getString(
          R.string.help_speed_bonus), "", GameActivity.getInstance().getString(
          R.string.help_speed_bonus_info)));
      items.add(new TextureInfo(scene.resourceManager.helpTurretBonusRegion, GameActivity.getInstance().getString(
          R.string.help_turret_bonus), "", GameActivity.getInstance().getString(
          R.string.help_turrer_bonus_info)));
      SceneManager.getInstance().showResults(items);
    }
    // True is returned whether or not the guarded block ran.
    return true;
  }
}
