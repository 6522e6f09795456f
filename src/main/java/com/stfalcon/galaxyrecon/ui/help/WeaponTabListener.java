/*
 * Weapons-tab handler for HelpScene. On an accepted touch it loads the weapon help textures and
 * builds eight TextureInfo entries: pistol, shotgun, uzi, launcher, laser, flamer, mine and bfg.
 * The list goes to SceneManager.showResults. As in the bonus tab, each entry's middle string is
 * empty, leaving only a name and an info text. The navigating flag is shared with the other two
 * tab listeners.
 */
package com.stfalcon.galaxyrecon.ui.help;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TextureInfo;
import com.stfalcon.galaxyrecon.base.TouchHandler;

import java.util.ArrayList;

final class WeaponTabListener implements TouchHandler {
  final HelpScene scene;
  
  WeaponTabListener(final HelpScene pScene1) {
    scene = pScene1;
  }
  
  @Override
  public final boolean onTouch(final org.andengine.input.a.a_2 pSceneTouchEvent) {
    // navigating is set only here and never cleared in this file, so later taps skip the load
    // while it stays true.
    if (scene.navigating == false) {
      scene.navigating = true;
      // Requested before any of the region fields below are read.
      scene.resourceManager.loadHelpWeapons();
      final ArrayList<TextureInfo> items = new ArrayList<>();
      items.add(new TextureInfo(scene.resourceManager.helpPistolRegion, GameActivity.getInstance().getString(
          R.string.help_pistol), "", GameActivity.getInstance().getString(
          R.string.help_pistol_info)));
      items.add(new TextureInfo(scene.resourceManager.helpShotgunRegion, GameActivity.getInstance().getString(
          R.string.help_shotgun), "", GameActivity.getInstance().getString(
          R.string.help_shotgun_info)));
      items.add(new TextureInfo(scene.resourceManager.helpUziRegion, GameActivity.getInstance().getString(
          R.string.help_uzi), "", GameActivity.getInstance().getString(R.string.help_uzi_info)));
      items.add(new TextureInfo(scene.resourceManager.helpLauncherRegion, GameActivity.getInstance().getString(
          R.string.help_launcher), "", GameActivity.getInstance().getString(
          R.string.help_launcher_info)));
      items.add(new TextureInfo(scene.resourceManager.helpLaserRegion, GameActivity.getInstance().getString(
          R.string.help_laser), "", GameActivity.getInstance().getString(
          R.string.help_laser_info)));
      items.add(new TextureInfo(scene.resourceManager.helpFlamerRegion, GameActivity.getInstance().getString(
          R.string.help_flamer), "", GameActivity.getInstance().getString(
          R.string.help_flamer_info)));
      items.add(new TextureInfo(scene.resourceManager.helpMineRegion, GameActivity.getInstance().getString(
          R.string.help_mine), "", GameActivity.getInstance().getString(R.string.help_mine_info)));
      items.add(new TextureInfo(scene.resourceManager.helpBfgRegion, GameActivity.getInstance().getString(
          R.string.help_bfg), "", GameActivity.getInstance().getString(R.string.help_bfg_info)));
      
      // The list keeps insertion order, with pistol first and bfg last.
      SceneManager.getInstance().showResults(items);
    }
    // True whether or not the guarded block ran.
    return true;
  }
}
