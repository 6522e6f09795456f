/*
 * Turns numeric enemy ids into pooled SimpleEnemy objects and chooses which ids a wave may use.
 * Each random draw checks lowestSurviveLevelForEnemy, which gives the first wave an id is allowed
 * at, and draws that come too early are repeated. getEnemy takes the object from GameScene's
 * enemyConstructor pool and places it. getEnemyInRandomLocation first picks a point just outside
 * the camera view, and generatedTypedEnemies does this for each id in a spawn point's wave.
 */
package com.stfalcon.galaxyrecon.factories;

import android.util.Log;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.SpawnPoint;
import com.stfalcon.galaxyrecon.objects.basic_objects.IPersonOfGame;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public class EnemyFactory {

    private static final String LOG_TAG = "GalaxyRecon_" + EnemyFactory.class.getName();

    /**
     * Factory ids used across the game. getEnemy maps each one to its own SimpleEnemy.POOL_TYPE
     * constant, so these numbers need not match pool ordinals. A new id needs a case both there
     * and in lowestSurviveLevelForEnemy.
     */
    public static final int SIMPLE_ZOMBIE_ENEMY = 0;
    public static final int FAST_ZOMBIE_ENEMY = 1;
    public static final int SLOW_ZOMBIE_ENEMY = 2;
    public static final int BOSS_ZOMBIE_ENEMY = 3;

    public static final int SIMPLE_NEST_ZOMBIE_ENEMY = 4;
    public static final int TOWER_ENEMY = 5;
    public static final int TOWER_ROCKET_ENEMY = 6;
    public static final int TOWER_LASER_ENEMY = 7;
    public static final int FAST_NEST_ZOMBIE_ENEMY = 8;
    public static final int SLOW_NEST_ZOMBIE_ENEMY = 9;
    public static final int BIG_SPIDER_ENEMY = 10;

    public static final int SPIDER_1_ENEMY = 11;
    public static final int SPIDER_2_ENEMY = 12;
    public static final int SPIDER_3_ENEMY = 13;



    public static final int BIG_1_ZOMBIE_ENEMY = 14;
    public static final int TOWER_SMALL = 15;
    public static final int BOSS_SPIDER_ENEMY = 16;
    public static final int BIG_2_ZOMBIE_ENEMY = 17;
    public static final int BIG_3_ZOMBIE_ENEMY = 18;


    public static final int BOSS_ZOMBIE_DOCTOR_ENEMY = 19;

    /**
     * The first coin flip chooses the top/bottom edges or the left/right edges. Further flips
     * choose which of the two edges, and which side of the center along it, before the enemy is
     * built through getEnemy.
     */
    public static SimpleEnemy getEnemyInRandomLocation(int pEnemy, IPersonOfGame pPerson) {


        float newX = 0;
        float newY = 0;

        // Offsets are measured from the camera center, so spawn points follow the view as it
        // scrolls.
        float zeroX = ResourcesManager.getInstance().camera.getCenterX();
        float zeroY = ResourcesManager.getInstance().camera.getCenterY();

        Random randomGenerator = new Random();

        // spawn either beyond the top/bottom edge (1) or the left/right edge (-1) of the camera
        int variant;
        if (randomGenerator.nextBoolean()) variant = 1;
        else variant = -1;


        // Pixels added beyond half the surface size, so the enemy appears off screen rather than
        // right on the edge.
        int extraDistance = 250;
        int negative = 1;
        int positive = -1;

        int randomDirectionX;
        int randomDirectionY;
        if (randomGenerator.nextBoolean()) {
            randomDirectionX = 1;
        } else {
            randomDirectionX = -1;
        }
        if (randomGenerator.nextBoolean()) {
            randomDirectionY = 1;
        } else {
            randomDirectionY = -1;
        }

        // Example with an 800x480 surface and the camera centered at (400, 240): case 1 gives x =
        // 400 ± nextInt(400) and y = 240 ± 490, so 730 or -250. Case -1 gives x = 400 ± 650, so
        // 1050 or -250, and y = 240 ± nextInt(240).
        switch (variant) {
            case 1:
                if (randomGenerator.nextBoolean()) {
                    negative = 1;
                } else {
                    negative = -1;
                }

                // nextInt needs a positive bound, so the surface must be at least 2 pixels wide
                // here, and at least 2 high for case -1. The int cast truncates the float sum
                // toward zero.
                newX = (int) (randomGenerator.nextInt(GameActivity.getInstance().surfaceWidth / 2) * randomDirectionX + zeroX);
                newY = (int) ((GameActivity.getInstance().surfaceHeight / 2 + extraDistance) * negative + zeroY);
                break;

            case -1:
                if (randomGenerator.nextBoolean()) {
                    positive = 1;
                } else {
                    positive = -1;
                }
                newX = (int) ((GameActivity.getInstance().surfaceWidth / 2 + extraDistance) * positive + zeroX);
                newY = (int) (randomGenerator.nextInt(GameActivity.getInstance().surfaceHeight / 2) * randomDirectionY + zeroY);
                break;

        }


        return getEnemy(newX, newY, pEnemy);
    }


    /**
     * Creates the pooled object for the given factory id through enemyConstructor, casts it to
     * SimpleEnemy and calls init with the position.
     */
    public static SimpleEnemy getEnemy(float pX, float pY, int pEnemy) {

        SimpleEnemy enemy;

        switch (pEnemy) {
            case SIMPLE_ZOMBIE_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.SIMPLE_ZOMBIE_ENEMY.ordinal());
                break;
            case FAST_ZOMBIE_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.FAST_ZOMBIE_ENEMY.ordinal());
                break;
            case SLOW_ZOMBIE_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.SLOW_ZOMBIE_ENEMY.ordinal());
                break;
            case SIMPLE_NEST_ZOMBIE_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.SIMPLE_NEST_ZOMBIE_ENEMY.ordinal());
                break;
            case FAST_NEST_ZOMBIE_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.FAST_NEST_ZOMBIE_ENEMY.ordinal());
                break;
            case SLOW_NEST_ZOMBIE_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.SLOW_NEST_ZOMBIE_ENEMY.ordinal());
                break;
            case TOWER_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.TOWER_ENEMY.ordinal());
                break;
            case TOWER_ROCKET_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.TOWER_ROCKET_ENEMY.ordinal());
                break;
            case TOWER_LASER_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.TOWER_LASER_ENEMY.ordinal());
                break;

            case BIG_SPIDER_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.BIG_SPIDER_ENEMY.ordinal());
                break;

            case SPIDER_1_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.SPIDER_1_ENEMY.ordinal());
                break;
            case SPIDER_2_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.SPIDER_2_ENEMY.ordinal());
                break;
            case SPIDER_3_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.SPIDER_3_ENEMY.ordinal());
                break;
            case BOSS_ZOMBIE_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.BOSS_ZOMBIE_ENEMY.ordinal());
                break;

            case BIG_1_ZOMBIE_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.BIG_1_ZOMBIE_ENEMY.ordinal());
                break;

            case TOWER_SMALL:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.TOWER_SMALL_ENEMY.ordinal());
                break;

            case BOSS_SPIDER_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.BOSS_SPIDER_ENEMY.ordinal());
                break;

            case BIG_2_ZOMBIE_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.BIG_2_ZOMBIE_ENEMY.ordinal());
                break;

            case BIG_3_ZOMBIE_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.BIG_3_ZOMBIE_ENEMY.ordinal());
                break;
            case BOSS_ZOMBIE_DOCTOR_ENEMY:
                enemy = (SimpleEnemy) GameScene.getInstance().enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.BOSS_ZOMBIE_DOCTOR_ENEMY.ordinal());
                break;

            // Unknown ids, including -1 and -2, throw a NullPointerException whose message tells
            // -1 and -2 apart from any other value.
            default:
                switch (pEnemy) {
                    case -1:
                        throw new NullPointerException("enemy == -1");
                    case -2:
                        throw new NullPointerException("enemy == -2");
                    default:
                        throw new NullPointerException("enemy == else");
                }

        }

        // Every branch above either assigns enemy or throws, so enemy is always set when init
        // applies the position.
        enemy.init(pX, pY);
        return enemy;
    }


    /**
     * Draws ids 0 to 17 from the shared app generator and redraws until one is allowed at
     * waveNumber. At wave 5, ids 0, 1, 2, 14 and 17 pass (levels 0 and 3), and all others are
     * redrawn. TOWER_SMALL (15) never passes. waveNumber must be at least 0; otherwise no id
     * passes and the recursion never returns.
     */
    public static int getRandomEnemy(int waveNumber) {
        int whichEnemy = GalaxyReconApp.getInstance().random.nextInt(18);

        Integer enemyLowestLevel = lowestSurviveLevelForEnemy(whichEnemy);

        if (enemyLowestLevel > waveNumber) {
            whichEnemy = getRandomEnemy(waveNumber);
        }
        return whichEnemy;
    }


    /**
     * True when the id's first allowed wave is at or below waveNumber. Unknown ids throw from
     * lowestSurviveLevelForEnemy instead of returning false.
     */
    public static boolean isEnemyAcceptable(int waveNumber, int whichEnemy) {
        Integer enemyLowestLevel = lowestSurviveLevelForEnemy(whichEnemy);
        return (enemyLowestLevel <= waveNumber);
    }

    /**
     * Walks the set from the start to position id, so the cost grows with id. With the
     * LinkedHashSets here, that position follows insertion order.
     */
    public static Object getElementFromSet(Set set, int id) {
        int count = 0;
        for (Object item : set) {
            if (count == id) {
                return item;
            }
            count++;
        }
        // Reached when id is negative or not below the set size.
        throw new ArrayIndexOutOfBoundsException("size of set = " + set.size() + " but index is " + id);
    }

    /**
     * Chooses uniformly among the simpleTypes ids and redraws while the chosen id is not yet
     * allowed. At wave 0 only ids 0, 1 and 2 pass; a negative wave never returns.
     */
    public static int getRandomSimpleEnemy(int waveNumber) {

        int random = GalaxyReconApp.getInstance().random.nextInt(simpleTypes.size());
        int whichEnemy = (Integer) getElementFromSet(simpleTypes, random);

        if (!isEnemyAcceptable(waveNumber, whichEnemy)) {
            whichEnemy = getRandomSimpleEnemy(waveNumber);
        }
        return whichEnemy;
    }

    /**
     * Same draw over allTypes minus notInList, with the filtered set rebuilt on each retry. If
     * notInList removes every id, nextInt gets a bound of 0 and throws IllegalArgumentException.
     * If only ids not yet allowed remain, the recursion never ends.
     */
    public static int getRandomEnemyWithout(int waveNumber, LinkedHashSet<Integer> notInList) {

        // Copying into a new set leaves allTypes unchanged. Order still comes from allTypes, so
        // the same index maps to the same id for the same notInList.
        LinkedHashSet<Integer> enemiesList = new LinkedHashSet<Integer>(allTypes);
        enemiesList.removeAll(notInList);

        int random = GalaxyReconApp.getInstance().random.nextInt(enemiesList.size());
        int whichEnemy = (Integer) getElementFromSet(enemiesList, random);

        if (!isEnemyAcceptable(waveNumber, whichEnemy)) {
            whichEnemy = getRandomEnemyWithout(waveNumber, notInList);
        }
        return whichEnemy;
    }

    protected static void logAllElements(LinkedHashSet<Integer> enemiesList) {

        for (Object item : enemiesList) {
            Log.v(LOG_TAG, "item = " + item);
        }
    }

    /**
     * Pool for getRandomSimpleEnemy. It holds 13 distinct ids, since a set keeps one copy of an id
     * added twice, and insertion order fixes which index returns which id.
     */
    static LinkedHashSet<Integer> simpleTypes = new LinkedHashSet<Integer>() {
        {
            add(SIMPLE_ZOMBIE_ENEMY);
            add(FAST_ZOMBIE_ENEMY);
            add(SLOW_ZOMBIE_ENEMY);

            add(BIG_1_ZOMBIE_ENEMY);
            add(BIG_2_ZOMBIE_ENEMY);
            add(BIG_3_ZOMBIE_ENEMY);

            add(TOWER_ENEMY);
            add(TOWER_ROCKET_ENEMY);
            add(TOWER_LASER_ENEMY);
            add(TOWER_LASER_ENEMY);

            add(SPIDER_1_ENEMY);
            add(SPIDER_2_ENEMY);
            add(SPIDER_3_ENEMY);

            add(BIG_SPIDER_ENEMY);
        }
    };
    /**
     * Nest ids, copied into bossTypes and so into allTypes. Each becomes allowed at wave 25 or 30.
     */
    public static LinkedHashSet<Integer> nestsTypes = new LinkedHashSet<Integer>() {
        {
            add(FAST_NEST_ZOMBIE_ENEMY);
            add(SIMPLE_NEST_ZOMBIE_ENEMY);
            add(SLOW_NEST_ZOMBIE_ENEMY);
        }
    };

    public static LinkedHashSet<Integer> bossZombieTypes = new LinkedHashSet<Integer>() {
        {
            add(BOSS_ZOMBIE_DOCTOR_ENEMY);
            add(BOSS_ZOMBIE_ENEMY);
        }
    };

    public static LinkedHashSet<Integer> bossSpiderTypes = new LinkedHashSet<Integer>() {
        {
            add(BOSS_SPIDER_ENEMY);
        }
    };

    /**
     * Static fields initialize in textual order. bossTypes must stay declared after the three sets
     * it copies, and allTypes after bossTypes, or addAll would receive null. These lists hold
     * copies taken at class load, so later changes to the sets do not reach them.
     */
    static ArrayList<Integer> bossTypes = new ArrayList<Integer>() {
        {
            addAll(nestsTypes);
            addAll(bossZombieTypes);
            addAll(bossSpiderTypes);

        }
    };

    /**
     * Holds 19 ids: simpleTypes in order, then nests, boss zombies and the spider boss.
     * TOWER_SMALL is absent, so getRandomEnemyWithout never returns it.
     */
    static ArrayList<Integer> allTypes = new ArrayList<Integer>() {
        {
            addAll(simpleTypes);
            addAll(bossTypes);

        }
    };

    /**
     * Returns the first wave number at which the id may be drawn; isEnemyAcceptable and
     * getRandomEnemy compare it with the wave number.
     */
    public static Integer lowestSurviveLevelForEnemy(int whichEnemy) {
        switch (whichEnemy) {
            case SIMPLE_ZOMBIE_ENEMY:
                return 0;
            case SLOW_ZOMBIE_ENEMY:
                return 0;
            case FAST_ZOMBIE_ENEMY:
                return 0;

            case BOSS_ZOMBIE_ENEMY:
                return 10;
            case SIMPLE_NEST_ZOMBIE_ENEMY:
                return 25;

            case TOWER_ENEMY:
                return 18;
            case TOWER_ROCKET_ENEMY:
                return 18;

            case TOWER_LASER_ENEMY:
                return 18;

            case FAST_NEST_ZOMBIE_ENEMY:
                return 30;

            case SLOW_NEST_ZOMBIE_ENEMY:
                return 30;

            case BIG_SPIDER_ENEMY:
                return 15;

            case SPIDER_1_ENEMY:
                return 13;

            case SPIDER_2_ENEMY:
                return 13;

            case SPIDER_3_ENEMY:
                return 13;

            case BIG_1_ZOMBIE_ENEMY:
                return 3;

            case BIG_2_ZOMBIE_ENEMY:
                return 3;
            case BIG_3_ZOMBIE_ENEMY:
                return 3;

            case BOSS_SPIDER_ENEMY:
                return 15;

            case BOSS_ZOMBIE_DOCTOR_ENEMY:
                return 30;

            // The small tower is only ever built by a bonus or a map, never drawn for a wave.
            case TOWER_SMALL:
                return Integer.MAX_VALUE;

            // Unknown ids throw NullPointerException with the id in the message instead of
            // returning a level.
            default:
                throw new NullPointerException("enemy == " + whichEnemy);

        }
    }


    /**
     * Builds one enemy per id in the spawn point's wave list, each at its own random off-screen
     * point, and returns them in list order. An empty wave gives an empty list.
     */
    public static ArrayList<SimpleEnemy> generatedTypedEnemies(SpawnPoint pSpawnPoint, IPersonOfGame pPerson) {
        ArrayList<SimpleEnemy> enemyArrayList = new ArrayList<SimpleEnemy>();
        for (int i = 0; i < pSpawnPoint.getWaveEnemies().size(); i++) {

            int whichTypeEnemy = pSpawnPoint.getWaveEnemies().get(i);
            SimpleEnemy enemy = getEnemyInRandomLocation(whichTypeEnemy, pPerson);
            enemyArrayList.add(enemy);
        }

        return enemyArrayList;
    }
}
