/*
 * Aggregates the saved game state: owned guns and armors, planet and survival level progress,
 * goods, and achievement records keyed by string. The constructor creates every collection empty,
 * so a fresh instance never holds null lists.
 */
package com.stfalcon.galaxyrecon.progress;

import com.stfalcon.galaxyrecon.objects.basic_objects.Goods;

import java.util.ArrayList;
import java.util.HashMap;

public class GameProgress {

    public ArrayList<ProgressGun> progressGuns;
    public ArrayList<ProgressArmor> progressArmors;
    public ArrayList<PlanetProgress> planetProgresses;
    public ArrayList<LevelProgress> surviveProgresses;
    public ArrayList<Goods> goods;
    public HashMap<String, AchievementsProgress> achievementsMap;

    public GameProgress() {
        progressGuns = new ArrayList<ProgressGun>();
        progressArmors = new ArrayList<ProgressArmor>();
        planetProgresses = new ArrayList<PlanetProgress>();
        surviveProgresses = new ArrayList<LevelProgress>();
        goods = new ArrayList<Goods>();
        achievementsMap = new HashMap<String, AchievementsProgress>();
    }
}
