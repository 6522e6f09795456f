/*
 * Rolls whether a killed enemy drops cash. On success it takes a cash object from the game scene's
 * drop pool, worth a fixed 10, placed at the given point. Otherwise it returns null.
 */
package com.stfalcon.galaxyrecon.factories;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.dropped_loot.CashBonus;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class CashDroppedFactory {

    public static SimpleDroppedOutStuff getCashDroppedInCoords(float pX, float pY, SimpleEnemy pSimpleEnemy) {
        // Passes when nextInt(100), which runs 0..99, is below cashDropPercent. A value of 25
        // gives a 25% chance per call.
        if (GalaxyReconApp.getInstance().random.nextInt(100) < pSimpleEnemy.cashDropPercent) {
            CashBonus cashDropped = (CashBonus) GameScene.getInstance().dropedStafConstructor.createObject(SimpleDroppedOutStuff.POOL_TYPE.CASH.ordinal());
                cashDropped.cash = 10;
                cashDropped.newX = pX;
                cashDropped.newY = pY;
            return (SimpleDroppedOutStuff) cashDropped;
        }
        return null;
    }
}
