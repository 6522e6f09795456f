/*
 * Keeps the game's progress in memory in one lazily created instance and moves it to and from the
 * database helper. That progress covers planets and their levels, survival levels, guns, armors,
 * goods, achievements, player progress and shown-dialog hashes. restoreSavedDataProgress fills the
 * fields synchronously, and saveDataProgress writes them all back on an AsyncTask. Most other
 * methods read or change isCurrent flags, counts and done markers on the loaded objects, so they
 * need a restore first, because gameProgress starts null. The current item is found by scanning
 * for isCurrent, with a fixed index as fallback when none is marked.
 */
package com.stfalcon.galaxyrecon.managers;

import android.os.AsyncTask;
import android.util.Log;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GalaxyReconDb;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.objects.basic_objects.Goods;
import com.stfalcon.galaxyrecon.objects.shields.BaseArmor;
import com.stfalcon.galaxyrecon.progress.AchievementsProgress;
import com.stfalcon.galaxyrecon.progress.GameProgress;
import com.stfalcon.galaxyrecon.progress.LevelProgress;
import com.stfalcon.galaxyrecon.progress.PlanetProgress;
import com.stfalcon.galaxyrecon.progress.PlayerProgress;
import com.stfalcon.galaxyrecon.progress.ProgressArmor;
import com.stfalcon.galaxyrecon.progress.ProgressGun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProgressManager {
    public final static String LOG_TAG = "GalaxyRecon_" + ProgressManager.class.getName();

    private static ProgressManager self;
    public static int sCurrentSurvival = -1;

    private GameProgress gameProgress;

    private PlayerProgress playerProgress;

    /**
     * Keys are MD5 hashes of dialog text and every value put here is true, so only key presence
     * matters; stays null until a restore reads it.
     */
    public HashMap<String, Boolean> dialogHashes;

    /**
     * Hashes the same way saveDialogHash does, so the same text always maps to the same key.
     */
    public boolean isDialogShowed(String dialog) {
        return dialogHashes.containsKey(GalaxyReconApp.md5(dialog));
    }

    public void saveDialogHash(String text) {
        dialogHashes.put(GalaxyReconApp.md5(text), true);
    }

    /**
     * Matches by equals against the current planet's levels, then updates the passed object rather
     * than the list element. It moves the current flag to the next level, or marks the planet done
     * when the match is the last one. Example: with 3 levels, completing index 1 makes index 2
     * current; completing index 2 sets planet isDone and leaves level 2 current. A level not found
     * on the current planet changes nothing.
     */
    public void setLevelComplete(LevelProgress pLevelProgress, int stars) {
        ArrayList<LevelProgress> levelProgresses = getCurrentPlanet().levelsProgress;
        int i;
        for (i = 0; i < levelProgresses.size(); i++) {
            if (pLevelProgress.equals(levelProgresses.get(i))) {
                pLevelProgress.isDone = true;
                pLevelProgress.starsCount = stars;
                if (getCurrentPlanet().levelsProgress.size() > i + 1) {
                    pLevelProgress.isCurrent = false;
                    getCurrentPlanet().levelsProgress.get(i + 1).isCurrent = true;
                } else {
                    getCurrentPlanet().isDone = true;
                }
            }
        }
    }

    /**
     * Writes every part of the state within one open and close of the database; an exception is
     * printed and swallowed, and saves after the failing step are skipped.
     */
    private class SavaDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            GalaxyReconDb dbHelper = GalaxyReconApp.getInstance().helper;
            try {
                dbHelper.openDB();
                dbHelper.savePlayerProgress(playerProgress);
                dbHelper.savePlanetsProgress(gameProgress.planetProgresses);
                dbHelper.saveSurviveLevelsProgress(gameProgress.surviveProgresses);
                dbHelper.saveGoodsProgress(gameProgress.goods);
                dbHelper.saveGunProgress(gameProgress.progressGuns);
                dbHelper.saveArmorProgress(gameProgress.progressArmors);
                dbHelper.saveAchievementsProgress(gameProgress.achievementsMap);
                dbHelper.saveDialogHashes(dialogHashes);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after success or failure, so the database is closed either way.
                dbHelper.close();
            }
            return null;
        }
    }

    public static ProgressManager getInstance() {
        if (self == null) {
            self = new ProgressManager();
        }
        return self;
    }

    /**
     * Reads into a new GameProgress, which replaces gameProgress only once all its lists are read,
     * so a failure part-way keeps the old one. playerProgress and dialogHashes keep their old
     * values if the failure comes before they are read.
     */
    public void restoreSavedDataProgress() {
        GalaxyReconDb dbHelper = GalaxyReconApp.getInstance().helper;
        try {
            GameProgress gameProgress = new GameProgress();
            dbHelper.openDB();
            gameProgress.planetProgresses = dbHelper.getPlanets();
            gameProgress.surviveProgresses = dbHelper.getSurviveLevels();
            gameProgress.progressGuns = dbHelper.getGuns();
            gameProgress.progressArmors = dbHelper.getArmors();
            gameProgress.goods = dbHelper.getGoods();
            // Assigned before achievements are read, so a failure in getAchievements leaves the
            // new playerProgress alongside the old gameProgress.
            playerProgress = dbHelper.getPlayerProgress();
            gameProgress.achievementsMap = dbHelper.getAchievements();
            this.gameProgress = gameProgress;
            dialogHashes = dbHelper.getDialogHashes();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.close();
        }
    }

    /**
     * Returns at once; the write happens later on a background thread, and each call starts a new
     * task.
     */
    public void saveDataProgress() {
        new SavaDataTask().execute();
    }

    /**
     * Wipes stored data synchronously but leaves the in-memory fields as they are, so a later
     * saveDataProgress writes them back.
     */
    public void clearSavedData() {
        GalaxyReconDb dbHelper = GalaxyReconApp.getInstance().helper;
        dbHelper.openDB();
        dbHelper.clearData();
        dbHelper.close();
    }

    /**
     * Counts up only while below unlockCount and asks to unlock only at the step that reaches it,
     * and only if the games client is connected. Example: unlockCount 5, count 4 becomes 5 and
     * unlocks; at 5 nothing happens. An id missing from the map throws NullPointerException.
     */
    public void incAchievementProgress(String publicId) {
        if (gameProgress.achievementsMap.get(publicId).count < gameProgress.achievementsMap.get(publicId).unlockCount) {
            gameProgress.achievementsMap.get(publicId).count++;
            if (gameProgress.achievementsMap.get(publicId).count >= gameProgress.achievementsMap.get(publicId).unlockCount) {
                if (GameActivity.getInstance().gamesClient.isConnected()) {
                    GameActivity.getInstance().gamesClient.unlockAchievement(publicId);
                }
            }
        }
    }

    /**
     * Adds the whole amount in one step, so the count can pass unlockCount: count 3, unlockCount
     * 5, adding 4 gives 7 and unlocks.
     */
    public void incAchievementProgress(String publicId, int count) {
        if (gameProgress.achievementsMap.get(publicId).count < gameProgress.achievementsMap.get(publicId).unlockCount) {
            gameProgress.achievementsMap.get(publicId).count += count;
            if (gameProgress.achievementsMap.get(publicId).count >= gameProgress.achievementsMap.get(publicId).unlockCount) {
                if (GameActivity.getInstance().gamesClient.isConnected()) {
                    GameActivity.getInstance().gamesClient.unlockAchievement(publicId);
                }
            }
        }
    }

    /**
     * Sends unlock for every achievement at or over its threshold, so ones reached while
     * disconnected are caught up; already unlocked ones are sent again.
     */
    public void checkAchievementProgress() {
        if (GameActivity.getInstance().gamesClient.isConnected()) {
            for (Map.Entry<String, AchievementsProgress> entry : gameProgress.achievementsMap.entrySet()) {
                if (gameProgress.achievementsMap.get(entry.getKey()).count >= gameProgress.achievementsMap.get(entry.getKey()).unlockCount) {
                    GameActivity.getInstance().gamesClient.unlockAchievement(entry.getKey());
                }
            }
        }
    }

    /**
     * Returns a new list of guns whose isAbleToBuy is false, leaving out PISTOL; the elements are
     * the stored objects, so changing them changes the state.
     */
    public ArrayList<ProgressGun> getPlayerGuns() {
        ArrayList<ProgressGun> progressGuns = new ArrayList<ProgressGun>();
        for (ProgressGun gun : gameProgress.progressGuns) {
            if (!gun.isAbleToBuy() && gun.gunType != GunFactory.PlayerGuns.PISTOL) {
                progressGuns.add(gun);
            }
        }
        return progressGuns;
    }

    /**
     * Same filter as getPlayerGuns, leaving out the EMPTY armor type.
     */
    public ArrayList<ProgressArmor> getPlayerArmors() {
        ArrayList<ProgressArmor> progressArmor = new ArrayList<ProgressArmor>();
        for (ProgressArmor armor : gameProgress.progressArmors) {
            if (!armor.isAbleToBuy() && armor.armorType != BaseArmor.ArmorType.EMPTY) {
                progressArmor.add(armor);
            }
        }
        return progressArmor;
    }

    /**
     * Falls back to the first armor when none is marked current; an empty list throws.
     */
    public ProgressArmor getCurrentPlayerArmor() {
        for (ProgressArmor armor : gameProgress.progressArmors) {
            if (armor.isCurrent) {
                return armor;
            }
        }
        return gameProgress.progressArmors.get(0);
    }

    /**
     * Returns the first armor in list order with the same type and a higher level, not necessarily
     * the next level. Example: current level 1 with levels 3 then 2 listed gives level 3. Returns
     * the current armor when none is higher.
     */
    public ProgressArmor getNextPlayerArmor() {
        ProgressArmor currentArmor = getCurrentPlayerArmor();
        for (ProgressArmor armor : gameProgress.progressArmors) {
            if (armor.armorType == currentArmor.armorType && currentArmor.armorLevel < armor.armorLevel) {
                return armor;
            }
        }
        return currentArmor;
    }

    /**
     * Falls back to index 1, not 0, so the list needs at least two entries when no gun is current.
     */
    public GunFactory.PlayerGuns getCurrentGun() {
        for (ProgressGun gun : gameProgress.progressGuns) {
            if (gun.isCurrent) {
                return gun.gunType;
            }
        }
        return gameProgress.progressGuns.get(1).gunType;
    }

    /**
     * Clears every current flag before setting the given one, keeping at most one current gun if
     * the argument is from the list.
     */
    public void setCurrentGun(ProgressGun progressGun) {
        for (ProgressGun gun : gameProgress.progressGuns) {
            if (gun.isCurrent) {
                gun.isCurrent = false;
            }
        }
        progressGun.isCurrent = true;
    }

    public BaseArmor.ArmorType getCurrentArmorType() {
        for (ProgressArmor armor : gameProgress.progressArmors) {
            if (armor.isCurrent) {
                return armor.armorType;
            }
        }
        return gameProgress.progressArmors.get(0).armorType;
    }

    public void setCurrentArmor(ProgressArmor progressArmor) {
        for (ProgressArmor armor : gameProgress.progressArmors) {
            if (armor.isCurrent) {
                armor.isCurrent = false;
            }
        }
        progressArmor.isCurrent = true;
    }

    /**
     * Uses the same test as getNextPlayerArmor, so true means that method would find a higher
     * same-type armor for this one.
     */
    public boolean isArmorUpgradable(ProgressArmor progressArmor) {
        for (ProgressArmor armor : gameProgress.progressArmors) {
            if (armor.armorType == progressArmor.armorType && armor.armorLevel > progressArmor.armorLevel) {
                return true;
            }
        }
        return false;
    }

    /**
     * Falls back to the first planet when none is current; an empty list throws
     * IndexOutOfBoundsException.
     */
    public PlanetProgress getCurrentPlanet() {
        for (PlanetProgress progress : gameProgress.planetProgresses) {
            if (progress.isCurrent) {
                return progress;
            }
        }
        return gameProgress.planetProgresses.get(0);
    }

    /**
     * Falls back to 0, matching the planet getCurrentPlanet returns in that case.
     */
    public int getCurrentPlanetIndex() {
        for (int i = 0; i < gameProgress.planetProgresses.size(); i++) {
            if (gameProgress.planetProgresses.get(i).isCurrent) {
                return i;
            }
        }
        return 0;
    }

    /**
     * An index outside the list is ignored and all flags stay as they were.
     */
    public void setCurrentPlanet(int planetIndex) {
        if (planetIndex < gameProgress.planetProgresses.size() && planetIndex >= 0) {
            for (PlanetProgress p : gameProgress.planetProgresses) {
                p.isCurrent = false;
            }
            gameProgress.planetProgresses.get(planetIndex).isCurrent = true;
        }
    }

    /**
     * Works on the current planet's levels, so its result depends on which planet is current.
     */
    public LevelProgress getCurrentLevel() {
        ArrayList<LevelProgress> levelProgresses = getCurrentPlanet().levelsProgress;
        for (LevelProgress progress : levelProgresses) {
            if (progress.isCurrent) {
                return progress;
            }
        }
        return levelProgresses.get(0);
    }

    public LevelProgress getCurrentSurviveLevel() {
        ArrayList<LevelProgress> levelProgresses = getGameProgress().surviveProgresses;
        for (LevelProgress progress : levelProgresses) {
            if (progress.isCurrent) {
                return progress;
            }
        }
        return levelProgresses.get(0);
    }

    public int getCurrentSurviveLevelIndex() {
        for (int i = 0; i < getGameProgress().surviveProgresses.size(); i++) {
            if (getGameProgress().surviveProgresses.get(i).isCurrent) {
                return i;
            }
        }
        return 0;
    }

    public int getCurrentLevelIndex() {
        for (int i = 0; i < getCurrentPlanet().levelsProgress.size(); i++) {
            if (getCurrentPlanet().levelsProgress.get(i).isCurrent) {
                return i;
            }
        }
        return 0;
    }

    /**
     * No range check: a bad position throws after the old current flag is already cleared, leaving
     * no level marked.
     */
    public void setCurrentLevel(int position) {
        getCurrentLevel().isCurrent = false;
        getCurrentPlanet().levelsProgress.get(position).isCurrent = true;
    }

    /**
     * Same steps as setCurrentLevel, applied to the survival level list.
     */
    public void setsCurrentSurvivalLevel(int position) {
        getCurrentSurviveLevel().isCurrent = false;
        getGameProgress().surviveProgresses.get(position).isCurrent = true;
    }

    public LevelProgress getLevel(int position) {
        return getCurrentPlanet().levelsProgress.get(position);
    }

    /**
     * Decrements the first entry of that type only when haveGood finds its count above zero, so
     * counts never go below zero here; returns false when the type is missing or empty.
     */
    public boolean useGood(Goods.GoodsType type) {
        for (Goods good : gameProgress.goods) {
            if (type == good.type) {
                if (haveGood(type)) {
                    good.count--;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Increments every entry of that type; an unknown type changes nothing.
     */
    public void addGoodByType(Goods.GoodsType type) {
        for (Goods good : gameProgress.goods) {
            if (type == good.type) {
                good.count++;
            }
        }
    }

    /**
     * Checks only the first entry of that type.
     */
    public boolean haveGood(Goods.GoodsType type) {
        for (Goods good : gameProgress.goods) {
            if (type == good.type) {
                return good.count > 0;
            }
        }
        return false;
    }


    /**
     * The cast happens before the division, so 2 of 3 gives 66.67 rather than 0; a planet with no
     * levels gives NaN.
     */
    public static float getPercentOfCompletedLevel(PlanetProgress planetProgress) {
        return (float) getCompletedLevelCount(planetProgress) / planetProgress.levelsProgress.size() * 100;
    }

    public static int getCompletedLevelCount(PlanetProgress planetProgress) {
        int complitedLevelsCount = 0;
        for (LevelProgress levelProgress : planetProgress.levelsProgress) {
            if (levelProgress.isDone) {
                complitedLevelsCount++;
            }
        }
        Log.v(LOG_TAG, "complited " + complitedLevelsCount + " levels");
        return complitedLevelsCount;
    }

    /**
     * Returns 0 for a type not in the list.
     */
    public int getGoodsCount(Goods.GoodsType goods) {
        for (Goods good : gameProgress.goods) {
            if (goods == good.type) {
                return good.count;
            }
        }
        return 0;
    }

    public GameProgress getGameProgress() {
        return gameProgress;
    }

    public PlayerProgress getPlayerProgress() {
        return playerProgress;
    }

    /**
     * Returns null when no gun has that type, so isPremiumGun then throws NullPointerException.
     */
    public ProgressGun getGunByType(GunFactory.PlayerGuns type) {
        for (ProgressGun gun : gameProgress.progressGuns) {
            if (gun.gunType == type) {
                return gun;
            }
        }
        return null;
    }

    public boolean isPremiumGun(GunFactory.PlayerGuns playerGun) {
        return getGunByType(playerGun).isPremium;
    }

    public enum Planets {
        EARTH, MARS, VENUS
    }
}
