/*
 * Holds the upgrade catalogue, which maps each BonusKind to its ordered BonusEntry list, and draws
 * up to three random offers for the player's level. init() must run before getInstance(), which
 * returns null until then. Construction clears every BonusKind's activated and laidDown flags, and
 * pickUpgrade then sets them, so those flags carry state across all draws. A separate static
 * threshold table starts at 500, 1200 and 2600 and grows by doubling its last value whenever a
 * lookup goes past its end.
 */
package com.stfalcon.galaxyrecon.core;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.bonus.BonusEntry;
import com.stfalcon.galaxyrecon.bonus.BonusKind;
import com.stfalcon.galaxyrecon.bonus.Perk;
import com.stfalcon.galaxyrecon.scene.GameScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpgradeManager {

    private static final String TAG = "GalaxyRecon_" + UpgradeManager.class.getName();
    private static UpgradeManager instance;

    /**
     * Recomputed on every pass of pickUpgrade; true while some kind is neither laidDown nor
     * activated.
     */
    private boolean anyAvailable;

    private HashMap upgradesByType;
    /**
     * Static and shared by all callers; indexFor and thresholdFor append to it, and nothing shown
     * removes entries.
     */
    private static ArrayList thresholds;

    static {
        thresholds = new ArrayList();
        thresholds.add(500);
        thresholds.add(1200);
        thresholds.add(2600);
    }

    UpgradeManager() {
        this.upgradesByType = new HashMap();
        for(BonusKind kind : BonusKind.values()) {
            kind.activated = false;
            kind.laidDown = false;
        }
        ArrayList listSpeed = new ArrayList();
            listSpeed.add(new BonusEntry(BonusKind.SPEED, Perk.SPEED_1, 1));
            listSpeed.add(new BonusEntry(BonusKind.SPEED, Perk.SPEED_2, 1));
            listSpeed.add(new BonusEntry(BonusKind.SPEED, Perk.SPEED_3, 1));
        ArrayList listDamage = new ArrayList();
            listDamage.add(new BonusEntry(BonusKind.DAMAGE, Perk.DAMAGE_1, 1));
            listDamage.add(new BonusEntry(BonusKind.DAMAGE, Perk.DAMAGE_2, 1));
            listDamage.add(new BonusEntry(BonusKind.DAMAGE, Perk.DAMAGE_3, 1));
        ArrayList listFireRate = new ArrayList();
            listFireRate.add(new BonusEntry(BonusKind.FIRE_RATE, Perk.FIRE_RATE, 1));
        ArrayList listHealth = new ArrayList();
            listHealth.add(new BonusEntry(BonusKind.SHOW_ENEMIES_HEALTH, Perk.SHOW_ENEMIES_HEALTH, 1));
        ArrayList listRegen = new ArrayList();
            listRegen.add(new BonusEntry(BonusKind.REGENERATION, Perk.REGENERATION_5, 1));
            listRegen.add(new BonusEntry(BonusKind.REGENERATION, Perk.REGENERATION_10, 1));
        ArrayList listWideExplosion = new ArrayList();
            listWideExplosion.add(new BonusEntry(BonusKind.LONGER_BONUSES_LAYING, Perk.LONGER_BONUSES_LAYING, 1));
        ArrayList listLongerMissile = new ArrayList();
            listLongerMissile.add(new BonusEntry(BonusKind.LONGER_BONUSES_ACTIVE_DURATION, Perk.LONGER_BONUSES_ACTIVATED, 1));
        ArrayList listIncreaseHolder = new ArrayList();
            listIncreaseHolder.add(new BonusEntry(BonusKind.INCREASE_HOLDER, Perk.INCREASE_HOLDER, 0));
        ArrayList listFullHealth = new ArrayList();
            listFullHealth.add(new BonusEntry(BonusKind.FULL_HEATH, Perk.FULL_HEALTH, 0));

        upgradesByType.put(BonusKind.SPEED, listSpeed);
        upgradesByType.put(BonusKind.DAMAGE, listDamage);
        upgradesByType.put(BonusKind.FIRE_RATE, listFireRate);
        upgradesByType.put(BonusKind.SHOW_ENEMIES_HEALTH, listHealth);
        upgradesByType.put(BonusKind.REGENERATION, listRegen);
        upgradesByType.put(BonusKind.LONGER_BONUSES_LAYING, listWideExplosion);
        upgradesByType.put(BonusKind.LONGER_BONUSES_ACTIVE_DURATION, listLongerMissile);
        upgradesByType.put(BonusKind.INCREASE_HOLDER, listIncreaseHolder);
        upgradesByType.put(BonusKind.FULL_HEATH, listFullHealth);
    }

    public static UpgradeManager getInstance() {
        return instance;
    }

    public static void init() {
        instance = new UpgradeManager();
    }

    // Picks a random kind that is neither laid down nor fully applied and returns its next unapplied entry
    private BonusEntry pickUpgrade(final int playerLevel) {
        BonusKind kind;
        // Each pass draws a random kind from all keys and redraws if that kind is already flagged.
        // A kind whose first unapplied entry needs a higher level than playerLevel is marked
        // laidDown, and the loop draws again. A kind whose entries are all applied is marked
        // activated. The loop exits with an entry, or with null once no kind is left with both
        // flags false.
        outer:
        while (true) {
            final List keys = new ArrayList(upgradesByType.keySet());
            kind = (BonusKind) keys.get(GalaxyReconApp.getInstance().random.nextInt(keys.size()));
            anyAvailable = false;
            for (final Object _kind : keys) {
                if (!((BonusKind) _kind).laidDown && !((BonusKind) _kind).activated) {
                    anyAvailable = true;
                }
            }
            if(!anyAvailable) {
                kind = null;
                break;
            }
            if (kind.laidDown || kind.activated) {
                continue;
            }
            final ArrayList list = (ArrayList) upgradesByType.get(kind);
            for (int i = 0; i < list.size(); ++i) {
                if (!((BonusEntry) list.get(i)).applied) {
                    // laidDown is set before the level test, so the kind is excluded from later
                    // draws whether or not it is offered. This keeps the three picks in rollOffers
                    // on distinct kinds.
                    kind.laidDown = true;
                    if (((BonusEntry) list.get(i)).level <= playerLevel) {
                        break outer;
                    }
                    continue outer;
                }
            }
            kind.activated = true;
        }
        if(kind != null) {
            for (final Object b : (ArrayList) upgradesByType.get(kind)) {
                if (!((BonusEntry) b).applied) {
                    return (BonusEntry) b;
                }
            }
        }
        return null;
    }

    /**
     * Calls pickUpgrade three times with the player's current level and drops null results, so the
     * list holds zero to three entries, each of a different kind.
     */
    public final ArrayList rollOffers() {
        final int level = GameScene.attachCamera().getPlayer().state.level;
        final ArrayList result = new ArrayList();
        for (int i = 0; i < 3; ++i) {
            final BonusEntry offer = pickUpgrade(level);
            if(offer != null){
                result.add(offer);
            }
        }
        return result;
    }

    /**
     * Counts how many thresholds orderToGet has reached. Example: 1300 passes 500 and 1200 but not
     * 2600, giving 2. For 6000, after passing 2600 the loop appends 5200, passes it, appends 10400
     * and stops, giving 4. Any value below 500 gives 0.
     */
    public static int indexFor(int orderToGet) {
        int index = 0;
        while(orderToGet >= (Integer) thresholds.get(index)) {
            if(thresholds.size() == index + 1) {
                thresholds.add((int) thresholds.get(index) * 2);
            }
            index++;
        }
        return index;
    }
    /**
     * Returns the orderToGet-th threshold, counting from 1, and 0 for order 0. Example: order 5
     * with three stored values appends 5 - 3 + 2 = 4 values (5200, 10400, 20800, 41600) and
     * returns 10400. An order equal to the current size also triggers growth.
     */
    public static int thresholdFor(int orderToGet) {
        if(orderToGet == 0) return 0;
        if (orderToGet >= thresholds.size()) {
            final int toAdd = orderToGet - thresholds.size() + 2;
            for(int i = 0; i < toAdd; i++) {
                thresholds.add((int) thresholds.get(thresholds.size() - 1) * 2);
            }
        }
        return (int) thresholds.get(orderToGet-1);
    }
}
