/*
 * Writes the manager's settings, catalog lists, achievement progress and unlocked keys to
 * GameDatabase on a background thread. An exception stops the remaining saves and is only printed,
 * and the database is closed in finally.
 */
package com.stfalcon.galaxyrecon.core;

import android.os.AsyncTask;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameDatabase;

final class SaveGameTask extends AsyncTask
{
  final GameDataManager gameData;

  SaveGameTask(GameDataManager paramGameDataManager)
  {
    super();
    this.gameData = paramGameDataManager;
  }

  private Void saveData()
  {
    // The data is read from the shared manager at run time, not copied when the task was created.
    GameDatabase helper = GalaxyReconApp.getInstance().helper;
    try {
        helper.openDatabase();

      helper.savePlayer(this.gameData.settings);
      helper.savePlanets(this.gameData.data.upgrades);
      helper.saveSurviveLevels(this.gameData.data.ammo);
      helper.saveGoods(this.gameData.data.pickups);
      helper.saveGuns(this.gameData.data.weapons);
      helper.saveArmors(this.gameData.data.armors);
      helper.saveAchievements(this.gameData.data.prices);
      helper.saveDialogs(this.gameData.unlockedKeys);

    }
      catch (Exception e)
      {
      		e.printStackTrace();
      }
      finally
      {
        helper.close();
      }
      return null;
  }

  /**
   * Delegates to saveData and always yields null.
   */
  @Override
  protected final Object doInBackground(Object[] params) {
    return saveData();
  }
}
