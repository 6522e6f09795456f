/*
 * Table of enemy type ids. It groups them into common, nest, boss and special sets plus two
 * combined lists, and draws a random id whose cost fits a budget. It also maps each id to its cost
 * and turns an id into an initialized enemy taken from GameScene's cardPoolFour. Draws index into
 * the insertion-ordered sets through elementAt, and both pickers redraw until getCost passes
 * canAfford.
 */
package com.stfalcon.galaxyrecon.factory;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;
import com.stfalcon.galaxyrecon.enemy.EnemyType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class EnemyTable {
    private static final String TAG = "GalaxyRecon_" + EnemyTable.class.getName();

    /**
     * Declaration order matters: during class initialization AllEnemyList reads the nest, boss and
     * special sets, and SpawnPool reads commonEnemies and allEnemies. Moving either list above
     * what it reads would hand addAll a null and throw NullPointerException.
     */
    static LinkedHashSet commonEnemies = new CommonEnemySet();
    public static LinkedHashSet nestEnemies = new NestEnemySet();
    public static LinkedHashSet bossEnemies = new BossEnemySet();
    public static LinkedHashSet specialEnemies = new SpecialEnemySet();
    static ArrayList allEnemies = new AllEnemyList();

    static ArrayList spawnPool = new SpawnPool();

    /**
     * Redraws uniformly from commonEnemies until one costs at most maxCost. Ids 0, 1 and 2 cost 0,
     * so any maxCost of 0 or more ends the loop; with maxCost 3 the draw settles on one of 0, 1,
     * 2, 14, 17 or 18. A negative maxCost matches nothing, and the loop keeps drawing.
     */
    public static int pickEnemyType(int maxCost) {
        int enemy = -1;
        while (true) {

            enemy = (Integer) elementAt(commonEnemies, GalaxyReconApp.getInstance().random.nextInt(commonEnemies.size()));
            if (canAfford(maxCost, enemy)) break;
        }
        return enemy;
    }

    public static int pickEnemyTypeExcluding(int maxCost, LinkedHashSet excludingSet) {
        int enemy = -1;
        while (true) {

            // Rebuilt on each pass from spawnPool minus excludingSet, which must hold Integer ids
            // for removeAll to match; excluding nestEnemies and bossEnemies leaves the 13 common
            // ids plus 16. If nothing remains, nextInt(0) throws IllegalArgumentException; if
            // everything left costs more than maxCost, the loop keeps drawing.
            LinkedHashSet filtered = new LinkedHashSet(spawnPool);
            filtered.removeAll(excludingSet);

            enemy = (Integer) elementAt(filtered, GalaxyReconApp.getInstance().random.nextInt(filtered.size()));
            if (canAfford(maxCost, enemy)) break;
        }
        return enemy;
    }

    private static boolean canAfford(int maxCost, int enemy) {
        return getCost(enemy) <= maxCost;
    }

    /**
     * Costs by id: 0 to 2 cost 0; 14, 17 and 18 cost 3; 3 costs 10; 11 to 13 cost 13; 10 and 16
     * cost 15; 5 to 7 cost 18; 4 costs 25; 8, 9 and 19 cost 30. Any other id, 15 included, throws
     * NullPointerException with the id in the message.
     */
    public static Integer getCost(int enemy) {
        switch (enemy) {
            case 7:
            case 5:
            case 6:
                return 18;
            case 8:
            case 9:
                return 30;
            case 4:
                return 25;

            case 14:
            case 17:
            case 18:
                return 3;

            case 0:
            case 1:
            case 2:
                return 0;

            case 3:
                return 10;
            case 19:
                return 30;

            case 10:
                return 15;
            case 16:
                return 15;

            case 11:
            case 12:
            case 13:
                return 13;

            default:
                throw new NullPointerException("enemy == " + enemy);

        }
    }

    /**
     * Each known id casts the object that cardPoolFour.a returns for the matching EnemyType
     * ordinal, then runs initialize(x, y) on it before returning it.
     */
    public static BaseEnemy2 createEnemy(float x, float y, int type) {
        BaseEnemy2 baseEnemy;
        switch (type) {
            case 0:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.SIMPLE_ZOMBIE_ENEMY.ordinal());
                break;
            case 1:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.FAST_ZOMBIE_ENEMY.ordinal());

                break;
            case 2:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.SLOW_ZOMBIE_ENEMY.ordinal());

                break;

            case 3:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.BOSS_ZOMBIE_ENEMY.ordinal());

                break;
            case 19:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.BOSS_ZOMBIE_DOCTOR_ENEMY.ordinal());

                break;


            case 4:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.SIMPLE_NEST_ZOMBIE_ENEMY.ordinal());

                break;

            case 5:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.TOWER_ENEMY.ordinal());

                break;
            case 6:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.TOWER_ROCKET_ENEMY.ordinal());

                break;

            case 7:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.TOWER_LASER_ENEMY.ordinal());

                break;

            case 8:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.FAST_NEST_ZOMBIE_ENEMY.ordinal());

                break;
            case 9:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.SLOW_NEST_ZOMBIE_ENEMY.ordinal());

                break;
            case 10:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.BIG_SPIDER_ENEMY.ordinal());

                break;
            case 11:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.SPIDER_1_ENEMY.ordinal());

                break;
            case 12:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.SPIDER_2_ENEMY.ordinal());

                break;
            case 13:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.SPIDER_3_ENEMY.ordinal());

                break;

            case 14:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.BIG_1_ZOMBIE_ENEMY.ordinal());
                break;


            case 15:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.TOWER_SMALL_ENEMY.ordinal());

                break;
            case 16:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.BOSS_SPIDER_ENEMY.ordinal());

                break;
            case 17:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.BIG_2_ZOMBIE_ENEMY.ordinal());

                break;

            case 18:
                baseEnemy = (BaseEnemy2) com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().cardPoolFour.a(EnemyType.BIG_3_ZOMBIE_ENEMY.ordinal());

                break;
            default:
                // Ids -1 and -2 get their number in the message; any other unknown id gets the
                // text else.
                if (type == -1) {
                    throw new NullPointerException("enemy == " + -1);
                }


                if (type == -2) {
                    throw new NullPointerException("enemy == " + -2);
                }

                throw new NullPointerException("enemy == else");


        }
        baseEnemy.initialize(x, y);
        return baseEnemy;
    }

    /**
     * Walks the set in iteration order, which is insertion order for the LinkedHashSets used here,
     * so finding index i takes i + 1 steps; an index past the end throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Object elementAt(Set set, int index) {
        int position = 0;
        for (Object o : set) {
            if (position == index) return o;
            position++;
        }
        throw new ArrayIndexOutOfBoundsException("size of set = " + set.size() + " but index is " + index);
    }


}
