/*
 * Decides whether a killed enemy drops a bonus and which one. The first roll checks the enemy's
 * drop percentage. The second picks a type at random. The chosen bonus is taken from the game
 * scene's drop pool and placed at the given coordinates. It returns null for no drop, which the
 * caller must check.
 */
package com.stfalcon.galaxyrecon.factories;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.ChaosBonus;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.DamagePlayerBonus;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.FearBonus;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.FireRateBonus;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.FreezeBonus;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.FriendlyTowerBonus;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.HealthBonus;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.InvisibleBonus;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.SpeedBonus;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class BonusFactory {

    /**
     * nextInt(100) yields 0..99, so a bonusDropPercent of 30 passes on 30 of the 100 values, a 30%
     * chance. A value of 0 never drops and 100 or more always does.
     */
    public static SimpleDroppedOutStuff getRandomBonusInCoords(float pX, float pY, SimpleEnemy pSimpleEnemy) {
        // return null if no luck
        if (GalaxyReconApp.getInstance().random.nextInt(100) < pSimpleEnemy.bonusDropPercent) {
            // Picks uniformly over the number of BONUS_TYPE values. Each case below gets its
            // object by its own POOL_TYPE ordinal, not by the BONUS_TYPE ordinal, and the cast
            // must match the class the pool makes for that type.
            switch (GalaxyReconApp.getInstance().random.nextInt(SimpleDroppedOutStuff.BONUS_TYPE.values().length)) {
                case 0:
                    DamagePlayerBonus damagePlayerBonus = (DamagePlayerBonus) GameScene.getInstance().dropedStafConstructor.createObject(
                            SimpleDroppedOutStuff.POOL_TYPE.DAMAGE_BONUS.ordinal());
                    // newX and newY hold the drop position; the same two assignments follow every
                    // pooled bonus below.
                    damagePlayerBonus.newX = pX;
                    damagePlayerBonus.newY = pY;

                    return damagePlayerBonus;
                case 1:
                    HealthBonus healthBonus = (HealthBonus) GameScene.getInstance().dropedStafConstructor.createObject(
                            SimpleDroppedOutStuff.POOL_TYPE.HEALTH_BONUS.ordinal());
                    healthBonus.newX = pX;
                    healthBonus.newY = pY;

                    return healthBonus;
                case 2:
                    SpeedBonus speedBonus = (SpeedBonus) GameScene.getInstance().dropedStafConstructor.createObject(
                            SimpleDroppedOutStuff.POOL_TYPE.SPEED_BONUS.ordinal());
                    speedBonus.newX = pX;
                    speedBonus.newY = pY;

                    return speedBonus;
                case 3:
                    FireRateBonus fireRate = (FireRateBonus) GameScene.getInstance().dropedStafConstructor.createObject(
                            SimpleDroppedOutStuff.POOL_TYPE.FIRERATE_BONUS.ordinal());
                    fireRate.newX = pX;
                    fireRate.newY = pY;

                    return fireRate;
                case 4:
                    InvisibleBonus invisibleBonus = (InvisibleBonus) GameScene.getInstance().dropedStafConstructor.createObject(
                            SimpleDroppedOutStuff.POOL_TYPE.INVISIBLE_BONUS.ordinal());
                    invisibleBonus.newX = pX;
                    invisibleBonus.newY = pY;

                    return invisibleBonus;
                case 5:
                    FreezeBonus freezeBonus = (FreezeBonus) GameScene.getInstance().dropedStafConstructor.createObject(
                            SimpleDroppedOutStuff.POOL_TYPE.FREEZE_BONUS.ordinal());
                    freezeBonus.newX = pX;
                    freezeBonus.newY = pY;

                    return freezeBonus;
                case 6:
                    FearBonus fearBonus = (FearBonus) GameScene.getInstance().dropedStafConstructor.createObject(
                            SimpleDroppedOutStuff.POOL_TYPE.FEAR_BONUS.ordinal());
                    fearBonus.newX = pX;
                    fearBonus.newY = pY;

                    return fearBonus;
                case 7:
                    ChaosBonus chaosBonus = (ChaosBonus) GameScene.getInstance().dropedStafConstructor.createObject(
                            SimpleDroppedOutStuff.POOL_TYPE.CHAOS_BONUS.ordinal());
                    chaosBonus.newX = pX;
                    chaosBonus.newY = pY;

                    return chaosBonus;

                // This bonus drops only once the player's progress has isDefenceDone set.
                case 8:
                    if (ProgressManager.getInstance().getPlayerProgress().isDefenceDone) {
                        FriendlyTowerBonus towerBonus = (FriendlyTowerBonus) GameScene.getInstance().dropedStafConstructor.createObject(
                                SimpleDroppedOutStuff.POOL_TYPE.FRIENDLY_TOWER.ordinal());
                        towerBonus.newX = pX;
                        towerBonus.newY = pY;

                        return towerBonus;
                    }

                // Case 8 with defence not done falls through to here. So does any drawn index that
                // has no case. Either way the method reaches the final return null, so those rolls
                // give no bonus even though the percentage check passed.
                default:


                    break;


            }
        }
        return null;
    }
}
