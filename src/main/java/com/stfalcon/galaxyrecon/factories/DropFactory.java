/*
 * Builds every item a killed enemy drops. It rolls cash, gold, one bonus and one gun through their
 * factories. Each attempt gets a fresh random offset so the items scatter around the enemy's
 * position. Null results are skipped. In the tutorial the list is always empty.
 */
package com.stfalcon.galaxyrecon.factories;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import java.util.ArrayList;
import java.util.Random;

public class DropFactory {
    private static final int mRadius = 100;

    /**
     * Shared static scratch offset, rewritten by newRandomOffset before each drop and read right
     * after. It is not a size.
     */
    static float width;
    static float height;
    private static final Random random = GalaxyReconApp.getInstance().random;

    public static ArrayList<SimpleDroppedOutStuff> getDropStuffIn(float pX, float pY, SimpleEnemy pSimpleEnemy){
        ArrayList<SimpleDroppedOutStuff> simpleDroppedOutStuff = new ArrayList<SimpleDroppedOutStuff>();



        newRandomOffset();
        if(!GameScene.getInstance().isTutorial) {
            // Integer division makes one cash attempt per 5 of cashDropCount: 12 gives 2 attempts,
            // and 4 gives none. Each attempt still passes through the cash drop percentage roll.
            for (int i = 0; i < pSimpleEnemy.cashDropCount / 5; i ++){
                newRandomOffset();
                SimpleDroppedOutStuff cash = CashDroppedFactory.getCashDroppedInCoords(pX + width, pY + height, pSimpleEnemy);
                if(cash != null) {
                    simpleDroppedOutStuff.add(cash);
                }
            }
            // Unlike cash, gold gets one attempt per unit of goldDropCount.
            for (int i = 0; i < pSimpleEnemy.goldDropCount; i ++){
                newRandomOffset();
                SimpleDroppedOutStuff gold = GoldDroppedFactory.getGoldDroppedInCoords(pX + width, pY + height, pSimpleEnemy);
                if(gold != null) {
                    simpleDroppedOutStuff.add(gold);
                }
            }

            newRandomOffset();
            // At most one bonus and one gun are added, since each factory is called once.
            SimpleDroppedOutStuff bonus = BonusFactory.getRandomBonusInCoords(pX + width, pY + height, pSimpleEnemy);
            if (bonus != null){
                simpleDroppedOutStuff.add(bonus);
            }
            newRandomOffset();
            SimpleDroppedOutStuff gun = GunDroppedFactory.getGunDroppedInCoords(pX + width, pY + height, pSimpleEnemy);
            if (gun != null){
                simpleDroppedOutStuff.add(gun);
            }
        }

        return simpleDroppedOutStuff;
    }

    // random offset in [-mRadius/2, mRadius/2) on both axes
    protected static void newRandomOffset() {
        // With mRadius 100, nextInt gives 0..99. A draw of 80 gives an offset of 30 and a draw of
        // 0 gives -50.
        width = (random.nextInt(mRadius) - mRadius/2);
        height = (random.nextInt(mRadius) - mRadius/2);
    }
}
