/*
 * Builds the drops for an enemy at (x, y): a batch of cash rolls, a batch of gold rolls, one bonus
 * roll and one gun roll. Each success takes an object from GameScene's cardPoolThree and places it
 * at a random offset from (x, y). Every roll compares nextInt(100) with a percentage field of the
 * enemy, and the offset lives in two static fields that randomizeOffset rewrites before each
 * placement.
 */
package com.stfalcon.galaxyrecon.factory;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.bonus.BonusType;
import com.stfalcon.galaxyrecon.bonus.PickupType;
import com.stfalcon.galaxyrecon.shop.CashItem;
import com.stfalcon.galaxyrecon.shop.GoldItem;
import com.stfalcon.galaxyrecon.shop.RandomGunPickup;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;

import java.util.ArrayList;
import java.util.Random;

public final class DropSpawner {

    /**
     * Shared scratch offsets: randomizeOffset overwrites both, and each spawn call reads them
     * right after, so the two steps must stay paired.
     */
    static float offsetX;
    static float offsetY;


    /**
     * Read from the app once when the class loads; the roll methods instead fetch GalaxyReconApp's
     * random on each call.
     */
    private static final Random random = GalaxyReconApp.getInstance().random;

    /**
     * During the tutorial the list comes back empty. Otherwise it holds successes in the order
     * cash, gold, bonus, gun. For example, cashDrops 17 with cashChance 50 gives 17 / 5 = 3 cash
     * rolls at 50% each, while a cashDrops value below 5 gives none.
     */
    public static ArrayList spawnItems(float x, float y, BaseEnemy2 enemy) {
        ArrayList result = new ArrayList();
        com.stfalcon.galaxyrecon.bonus.Enemy item;
        com.stfalcon.galaxyrecon.shop.RandomGunPickup weapon;

        randomizeOffset();
        if (!com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().isTutorial) {

            for (int i = 0; i < enemy.cashDrops / 5; i++) {
                randomizeOffset();
                CashItem cash = spawnCash(x + offsetX, y + offsetY, enemy);
                if (cash != null) {
                    result.add(cash);
                }
            }

            // Gold uses goldDrops directly as the roll count, with no division.
            for (int i = 0; i < enemy.goldDrops; i++) {
                randomizeOffset();
                GoldItem gold = spawnGold(x + offsetX, y + offsetY, enemy);
                if (gold != null) {
                    result.add(gold);
                }
            }

            randomizeOffset();
            item = spawnBonus(x + offsetX, y + offsetY, enemy);

            if (item != null) {
                result.add(item);
            }


            randomizeOffset();
            weapon = spawnGun(x + offsetX, y + offsetY, enemy);
            if (weapon != null) {
                result.add(weapon);
            }

        }
        return result;
    }

    private static void randomizeOffset() {
        // nextInt(100) yields 0 to 99, so each offset lies in -50 to 49; a draw of 73 gives 23.
        offsetX = (float) random.nextInt(100) - 50;
        offsetY = (float) random.nextInt(100) - 50;
    }

    private static com.stfalcon.galaxyrecon.bonus.Enemy spawnBonus(float x, float y, BaseEnemy2 enemy) {
        // Passes when the draw is below bonusChance: 30 means draws 0 to 29, a 30% chance; 0 or
        // less never passes and 100 or more always does.
        if (GalaxyReconApp.getInstance().random.nextInt(100) < enemy.bonusChance) {

            // random index into the bonus types
            switch (GalaxyReconApp.getInstance().random.nextInt(BonusType.values().length)) {
                // Each case casts the object that cardPoolThree.a returns for the named PickupType
                // ordinal and sets its start position; an index with no case leaves the switch and
                // returns null.
                case 1:
                    com.stfalcon.galaxyrecon.bonus2.HealthBonus heartItem = (com.stfalcon.galaxyrecon.bonus2.HealthBonus) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolThree.a(PickupType.HEALTH_BONUS.ordinal());
                    heartItem.startX = x;
                    heartItem.startY = y;
                    return heartItem;
                case 3:
                    com.stfalcon.galaxyrecon.bonus2.FireRateBonus fireRateItem = (com.stfalcon.galaxyrecon.bonus2.FireRateBonus) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolThree.a(PickupType.FIRERATE_BONUS.ordinal());
                    fireRateItem.startX = x;
                    fireRateItem.startY = y;
                    return fireRateItem;
                case 4:
                    com.stfalcon.galaxyrecon.bonus2.InvisibleBonus invisibleItem = (com.stfalcon.galaxyrecon.bonus2.InvisibleBonus) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolThree.a(PickupType.INVISIBLE_BONUS.ordinal());
                    invisibleItem.startX = x;
                    invisibleItem.startY = y;
                    return invisibleItem;
                case 5:
                    com.stfalcon.galaxyrecon.bonus2.FreezeBonus freezeItem = (com.stfalcon.galaxyrecon.bonus2.FreezeBonus) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolThree.a(PickupType.FREEZE_BONUS.ordinal());
                    freezeItem.startX = x;
                    freezeItem.startY = y;
                    return freezeItem;
                case 6:
                    com.stfalcon.galaxyrecon.bonus2.FearBonus fearItem = (com.stfalcon.galaxyrecon.bonus2.FearBonus) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolThree.a(PickupType.FEAR_BONUS.ordinal());
                    fearItem.startX = x;
                    fearItem.startY = y;
                    return fearItem;
                case 7:
                    com.stfalcon.galaxyrecon.bonus2.TeamworkBonus chaosItem = (com.stfalcon.galaxyrecon.bonus2.TeamworkBonus) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolThree.a(PickupType.CHAOS_BONUS.ordinal());
                    chaosItem.startX = x;
                    chaosItem.startY = y;
                    return chaosItem;
                case 0:
                    com.stfalcon.galaxyrecon.bonus2.DamageBonus damageItem = (com.stfalcon.galaxyrecon.bonus2.DamageBonus) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolThree.a(PickupType.DAMAGE_BONUS.ordinal());
                    damageItem.startX = x;
                    damageItem.startY = y;
                    return damageItem;
                case 2:
                    com.stfalcon.galaxyrecon.bonus2.SpeedBonus speedItem = (com.stfalcon.galaxyrecon.bonus2.SpeedBonus) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolThree.a(PickupType.SPEED_BONUS.ordinal());
                    speedItem.startX = x;
                    speedItem.startY = y;
                    return speedItem;
                case 8:
                    // Index 8 yields a friendly tower only while the settings flag is on;
                    // otherwise the roll succeeded but nothing drops.
                    if (GameDataManager.getInstance().getSettings().friendlyTowerEnabled) {
                        com.stfalcon.galaxyrecon.bonus2.FriendlyTowerBonus friendlyTowerItem = (com.stfalcon.galaxyrecon.bonus2.FriendlyTowerBonus) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolThree.a(PickupType.FRIENDLY_TOWER.ordinal());
                        friendlyTowerItem.startX = x;
                        friendlyTowerItem.startY = y;
                        return friendlyTowerItem;
                    } else {
                        return null;
                    }

            }
        }
        return null;
    }

    private static com.stfalcon.galaxyrecon.shop.RandomGunPickup spawnGun(float x, float y, BaseEnemy2 enemy) {

        // spawnItems calls this once, so each spawnItems call yields at most one gun.
        if (GalaxyReconApp.getInstance().random.nextInt(100) < enemy.gunChance) {

            RandomGunPickup weaponPickup = (RandomGunPickup) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolThree.a(PickupType.GUN.ordinal());
            weaponPickup.startX = x;
            weaponPickup.startY = y;
            return weaponPickup;
        }
        return null;

    }

    private static CashItem spawnCash(float x, float y, BaseEnemy2 enemy) {

        if (GalaxyReconApp.getInstance().random.nextInt(100) < enemy.cashChance) {

            CashItem cash = (CashItem) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolThree.a(PickupType.CASH.ordinal());
            // Each cash pickup carries a fixed amount of 10, so an enemy's cash value grows only
            // through more rolls.
            cash.amount = 10;
            cash.startX = x;
            cash.startY = y;
            return cash;
        } else {
            return null;

        }

    }


    private static GoldItem spawnGold(float x, float y, BaseEnemy2 enemy) {

        if (GalaxyReconApp.getInstance().random.nextInt(100) < enemy.goldChance) {
            GoldItem gold = (GoldItem) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolThree.a(PickupType.GOLD.ordinal());
            // Gold likewise carries a fixed 10 per pickup.
            gold.amount = 10;
            gold.startX = x;
            gold.startY = y;
            return gold;
        } else {
            return null;
        }

    }
}
