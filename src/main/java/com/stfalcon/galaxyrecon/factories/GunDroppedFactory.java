/*
 * Rolls the enemy's gun drop chance; on success it takes a GUN item from GameScene's dropped-stuff
 * pool placed at the given point, and otherwise returns null.
 */
package com.stfalcon.galaxyrecon.factories;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.dropped_loot.GunBonus;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class GunDroppedFactory {
    public static SimpleDroppedOutStuff getGunDroppedInCoords(float pX, float pY, SimpleEnemy pSimpleEnemy) {

        GunBonus gunBonus = null;

        // A gunDropPercent of 0 never passes this test, and 100 or more always does.
        if(GalaxyReconApp.getInstance().random.nextInt(100) < pSimpleEnemy.gunDropPercent){
            gunBonus = (GunBonus)
                    GameScene.getInstance().dropedStafConstructor.createObject(SimpleDroppedOutStuff.POOL_TYPE.GUN.ordinal());

            gunBonus.newX = pX;
            gunBonus.newY = pY;
        }

        // Callers must check for null, which means nothing dropped this time.
        return gunBonus;
    }
}
