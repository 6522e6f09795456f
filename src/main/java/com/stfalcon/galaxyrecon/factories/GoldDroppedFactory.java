/*
 * Rolls the enemy's gold drop chance; on success it takes a GOLD item from GameScene's
 * dropped-stuff pool, worth 10 gold and placed at the given point, and otherwise returns null.
 */
package com.stfalcon.galaxyrecon.factories;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.dropped_loot.GoldBonus;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class GoldDroppedFactory {
    public static SimpleDroppedOutStuff getGoldDroppedInCoords(float pX, float pY, SimpleEnemy pSimpleEnemy) {

        GoldBonus goldBonus = null;

        // nextInt(100) yields 0 to 99, so a goldDropPercent of 30 passes on 30 of the 100 values.
        // A value of 0 never drops, and 100 or more always does.
        if(GalaxyReconApp.getInstance().random.nextInt(100) < pSimpleEnemy.goldDropPercent){
            goldBonus = (GoldBonus)
                    GameScene.getInstance().dropedStafConstructor.createObject(SimpleDroppedOutStuff.POOL_TYPE.GOLD.ordinal());
            goldBonus.gold = 10;
            goldBonus.newX = pX;
            goldBonus.newY = pY;
        }

        return goldBonus;
    }
}
