/*
 * Keeps the experience thresholds for player levels and the pool of upgrade perks grouped by
 * family, and hands out random perks to offer the player. Level thresholds live in a static list
 * that grows by doubling its last entry whenever a higher level is asked for. A single instance is
 * made by createInstance and read through getInstance. Its constructor resets the shown and
 * all-taken flags held on the PerksFamily constants, and the picking code then sets those flags as
 * families are offered or used up. getThreeRandomPerks reads the player's level and calls
 * getRandomPerk repeatedly; each call chooses one eligible family and returns its first untaken
 * perk.
 */
package com.stfalcon.galaxyrecon.managers;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.objects.basic_objects.BasicPerk;
import com.stfalcon.galaxyrecon.objects.basic_objects.PerksFamily;
import com.stfalcon.galaxyrecon.objects.basic_objects.PerksType;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PerkManager {

    private static final String LOG_TAG = "GalaxyRecon_" + PerkManager.class.getName();

    private static PerkManager self;

    /**
     * Experience needed to reach level 1, 2, 3 and so on; entries past the third are appended on
     * demand, each double the one before.
     */
    private static ArrayList<Integer> levelExp = new ArrayList<Integer>();

    static {
        levelExp.add(500);
        levelExp.add(1200);
        levelExp.add(2600);
    }

    /**
     * Counts how many thresholds the given experience reaches, appending a new threshold before
     * the loop could read past the end of the list. For 1300 it passes 500 and 1200 and stops at
     * 2600, giving 2; for 6000 it appends 5200 and 10400 and returns 4. Zero or negative
     * experience gives 0.
     */
    public static int getCurrentLevel(int currentExpCount) {
        int currLevel = 0;

        while (currentExpCount >= levelExp.get(currLevel)) {
            if (levelExp.size() == currLevel + 1) {
                levelExp.add(levelExp.get(currLevel) * 2);
            }
            currLevel++;
        }

        return currLevel;
    }

    /**
     * Returns the experience at which the given level starts, or 0 for level 0. For level 5 it
     * grows the list from 3 to 5 entries (5200, 10400) and returns 10400.
     */
    public static int getLevelExpCount(int level) {
        if (level == 0) {
            return 0;
        } else {
            if (level >= levelExp.size()) {
                while (levelExp.size() < level) {
                    levelExp.add(levelExp.get(levelExp.size() - 1) * 2);
                }
            }
            return levelExp.get(level - 1);
        }
    }

    private HashMap<PerksFamily, ArrayList<BasicPerk>> allPerks = new HashMap<PerksFamily, ArrayList<BasicPerk>>();

    /**
     * Set on every family pick to whether any family is still both unshown and not used up.
     */
    private boolean hasAviableFamilies;

    /**
     * Returns null until createInstance has been called.
     */
    public static PerkManager getInstance() {
        return self;
    }

    public static void createInstance() {
        self = new PerkManager();
    }

    /**
     * The flags live on the shared enum constants, so they are cleared here; otherwise a new
     * instance would inherit which families were already offered or exhausted.
     */
    PerkManager() {

        for (PerksFamily f : PerksFamily.values()) {
            f.isAllTaken = false;
            f.isShowed = false;

        }

        // Order within each list matters: getRandomPerk returns the first untaken perk, so a
        // family's perks come out in the order they are added here.
        ArrayList<BasicPerk> SpeedFamily = new ArrayList<BasicPerk>();
        SpeedFamily.add(new BasicPerk(PerksFamily.SPEED, PerksType.SPEED_1, 1));
        SpeedFamily.add(new BasicPerk(PerksFamily.SPEED, PerksType.SPEED_2, 1));
        SpeedFamily.add(new BasicPerk(PerksFamily.SPEED, PerksType.SPEED_3, 1));

        ArrayList<BasicPerk> DamageFamily = new ArrayList<BasicPerk>();
        DamageFamily.add(new BasicPerk(PerksFamily.DAMAGE, PerksType.DAMAGE_1, 1));
        DamageFamily.add(new BasicPerk(PerksFamily.DAMAGE, PerksType.DAMAGE_2, 1));
        DamageFamily.add(new BasicPerk(PerksFamily.DAMAGE, PerksType.DAMAGE_3, 1));

        ArrayList<BasicPerk> FireRateFamily = new ArrayList<BasicPerk>();
        FireRateFamily.add(new BasicPerk(PerksFamily.FIRE_RATE, PerksType.FIRE_RATE, 1));

        ArrayList<BasicPerk> MonsterVisionFamily = new ArrayList<BasicPerk>();
        MonsterVisionFamily.add(new BasicPerk(PerksFamily.SHOW_ENEMIES_HEALTH, PerksType.SHOW_ENEMIES_HEALTH, 1));

        ArrayList<BasicPerk> RegenerationFamily = new ArrayList<BasicPerk>();
        RegenerationFamily.add(new BasicPerk(PerksFamily.REGENERATION, PerksType.REGENERATION_5, 1));
        RegenerationFamily.add(new BasicPerk(PerksFamily.REGENERATION, PerksType.REGENERATION_10, 1));

        ArrayList<BasicPerk> LongerBonusesFamily = new ArrayList<BasicPerk>();
        LongerBonusesFamily.add(new BasicPerk(PerksFamily.LONGER_BONUSES_LAYING, PerksType.LONGER_BONUSES_LAYING, 1));

        ArrayList<BasicPerk> LongerBonusesActiveFamily = new ArrayList<BasicPerk>();
        LongerBonusesActiveFamily.add(new BasicPerk(PerksFamily.LONGER_BONUSES_ACTIVE_DURATION, PerksType.LONGER_BONUSES_ACTIVATED, 1));

        ArrayList<BasicPerk> IncreaseHolderFamily = new ArrayList<BasicPerk>();
        IncreaseHolderFamily.add(new BasicPerk(PerksFamily.INCREASE_HOLDER, PerksType.INCREASE_HOLDER, 0));

        ArrayList<BasicPerk> FullHealthFamily = new ArrayList<BasicPerk>();
        FullHealthFamily.add(new BasicPerk(PerksFamily.FULL_HEATH, PerksType.FULL_HEALTH, 0));

        allPerks.put(PerksFamily.SPEED, SpeedFamily);
        allPerks.put(PerksFamily.DAMAGE, DamageFamily);
        allPerks.put(PerksFamily.FIRE_RATE, FireRateFamily);
        allPerks.put(PerksFamily.SHOW_ENEMIES_HEALTH, MonsterVisionFamily);
        allPerks.put(PerksFamily.REGENERATION, RegenerationFamily);
        allPerks.put(PerksFamily.LONGER_BONUSES_LAYING, LongerBonusesFamily);
        allPerks.put(PerksFamily.LONGER_BONUSES_ACTIVE_DURATION, LongerBonusesActiveFamily);
        allPerks.put(PerksFamily.INCREASE_HOLDER, IncreaseHolderFamily);
        allPerks.put(PerksFamily.FULL_HEATH, FullHealthFamily);
    }

    /**
     * The count comes from the argument, not from the method name. Each pick marks its family
     * shown, and only the constructor clears that flag in this class, so a family is offered at
     * most once until something clears it. The result is shorter than requested once no eligible
     * family remains.
     */
    public ArrayList<BasicPerk> getThreeRandomPerks(int pPerksCountToShow) {

        int playerLevel = GameScene.getInstance().getPlayer().currentPerksValues.currentLevel;

        ArrayList<BasicPerk> rezult = new ArrayList<BasicPerk>();

        for (int i = 0; i < pPerksCountToShow; i++) {
            BasicPerk tempPerk = getRandomPerk(playerLevel);
            if (tempPerk != null) {
                rezult.add(tempPerk);
            }
        }

        return rezult;

    }

    /**
     * Picks a random family first, then returns null if no family is both unshown and not used up,
     * so the recursion below always has an eligible family to find. An ineligible pick retries
     * with a new random key, so how deep the recursion goes depends on chance.
     */
    private PerksFamily getRandomUnshowenPerkFamily(int pPlayerLevel) {
        List<PerksFamily> keys = new ArrayList<PerksFamily>(allPerks.keySet());
        PerksFamily randomKey = keys.get(GalaxyReconApp.getInstance().random.nextInt(keys.size()));
        hasAviableFamilies =false;
        for (PerksFamily family : keys) {
            if (!family.isShowed && !family.isAllTaken) {
                hasAviableFamilies = true; // если есть невыбранные категории, ухх
            }
        }
        if (!hasAviableFamilies) {
            return null;
        }
        if (!randomKey.isShowed && !randomKey.isAllTaken) {
            ArrayList<BasicPerk> value = allPerks.get(randomKey);
            for (int i = 0; i < value.size(); i ++ ){
                if (!value.get(i).isTakken) { //если есть хоть один невзятый
                    // The family is marked shown before the level check, so a family whose next
                    // perk is still locked is also skipped on later picks.
                    randomKey.isShowed = true;
                    if (value.get(i).lowestPlayerLevel > pPlayerLevel) { //но он все еще заблокирован
                        randomKey = getRandomUnshowenPerkFamily(pPlayerLevel); //ищем по новой
                    }
                    return randomKey; //нашли походящий
                }
            }
            //значит все перки этой категории взяты
            randomKey.isAllTaken = true;
            randomKey = getRandomUnshowenPerkFamily(pPlayerLevel);
        } else {
            //либо эта категория уже показана, надо искать другую
            randomKey = getRandomUnshowenPerkFamily(pPlayerLevel);
        }
        return randomKey;
    }

    /**
     * Returns the first untaken perk of the chosen family, or null when no eligible family is
     * left.
     */
    public BasicPerk getRandomPerk(int level) {

        PerksFamily randomUnshownPerkFamily = getRandomUnshowenPerkFamily(level);
        if (randomUnshownPerkFamily !=null ) {
            ArrayList<BasicPerk> perks = allPerks.get(randomUnshownPerkFamily);
            Iterator<BasicPerk> perkIterator = perks.iterator();
            while (perkIterator.hasNext()) {
                BasicPerk perk = perkIterator.next();
                if (!perk.isTakken) {
                    return perk;
                }
            }
        }
        return null;
    }
}
