/*
 * Holds the game's tuning values as public static fields that other code reads and can reassign at
 * run time. These cover player stats, enemy type keys with their numeric ids, per-weapon
 * GunAbilities in normal and premium versions, zombie and nest stats, and display scale factors.
 * getGunAbilities picks one of the stored GunAbilities objects by gun type and premium flag.
 * getInstance hands out a lazily created object, but every field here is static, so that instance
 * carries no state of its own.
 */
package com.stfalcon.galaxyrecon.managers;

import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.objects.SpawnPoint;
import com.stfalcon.galaxyrecon.objects.guns.GunAbilities;

import java.util.ArrayList;
import java.util.HashMap;

public class BalanceManager {
    private static final String LOG_TAG = "GalaxyRecon_" + BalanceManager.class.getName();

    private static BalanceManager self;

    /**
     * Player stats are plain mutable statics with no range checks, so an assignment anywhere
     * changes the value for every later reader.
     */
    public static int playerMaxLife = 160;
    public static float playerSpeedCoofShot = 1.f;
    public static float playerDamageCoof = 1.f;
    public static float playerSpeed = 8.f;
    public static int playerMass = 1000;
    public static boolean playerIsStaticSpeed = false;

    /**
     * These string keys are the lookup keys of ENEMIES; TOWER_SMALL and the BIG_ zombie keys are
     * declared apart from the rest but go into the same map.
     */
    public static final String TOWER_SMALL = "tower-small";
    public static final String BIG_1_ZOMBIE = "big-1-zombie";
    public static final String BIG_2_ZOMBIE = "big-2-zombie";
    public static final String BIG_3_ZOMBIE = "big-3-zombie";
    public static final String BOSS_ZOMBIE_DOCTOR_ENEMY = "boss-zombie-doctor";
    public final static String SPIDER_1_ENEMY = "spider-1";
    public final static String SPIDER_2_ENEMY = "spider-2";
    public final static String SPIDER_3_ENEMY = "spider-3";
    public final static String SPIDER_BIG_ENEMY = "spider-big";
    public final static String SPIDER_BOSS_ENEMY = "spider-boss";
    public final static String NEST_FAST_SPIDERS = "fast-nest";
    public final static String NEST_SLOW_SPIDERS = "slow-nest";
    public final static String NEST_SIMPLE_SPIDERS = "simple-nest";

    public final static String TOWER_ENEMY = "tower";
    public final static String TOWER_ROCKET_ENEMY = "tower-rocket";
    public final static String TOWER_LASER_ENEMY = "tower-laser";
    public final static String SIMPLE_ZOMBIE_ENEMY = "simple-zombie";
    public final static String FAST_ZOMBIE_ENEMY = "fast-zombie";
    public final static String SLOW_ZOMBIE_ENEMY = "slow-zombie";
    public final static String BOSS_ZOMBIE_ENEMY = "boss-zombie";

    /**
     * Unlike most fields in this class, this one is final, so it cannot be reassigned at run time.
     */
    public static final int NEST_MAX_ZOMBIE_COUNT = 10;

    /**
     * Built with a double-brace initializer: an anonymous HashMap subclass whose instance block
     * runs the puts. Each of the twenty keys maps to a distinct integer from 0 to 19, but they are
     * entered out of numeric order (BIG_1_ZOMBIE gets 14, BOSS_ZOMBIE_DOCTOR_ENEMY gets 19), so
     * finding a key by its id means searching the values. The map is public and mutable.
     */
    public static HashMap<String, Integer> ENEMIES = new HashMap<String, Integer>() {{
        put(SIMPLE_ZOMBIE_ENEMY, 0);
        put(FAST_ZOMBIE_ENEMY, 1);
        put(SLOW_ZOMBIE_ENEMY, 2);
        put(BOSS_ZOMBIE_ENEMY, 3);
        put(BOSS_ZOMBIE_DOCTOR_ENEMY, 19);
        put(NEST_FAST_SPIDERS, 8);
        put(NEST_SLOW_SPIDERS, 9);
        put(NEST_SIMPLE_SPIDERS, 4);
        put(TOWER_ENEMY, 5);
        put(TOWER_ROCKET_ENEMY, 6);
        put(TOWER_LASER_ENEMY, 7);
        put(SPIDER_BIG_ENEMY, 10);
        put(SPIDER_1_ENEMY, 11);
        put(SPIDER_2_ENEMY, 12);
        put(SPIDER_3_ENEMY, 13);
        put(TOWER_SMALL, 15);
        put(BIG_1_ZOMBIE, 14);
        put(BIG_2_ZOMBIE, 17);
        put(BIG_3_ZOMBIE, 18);
        put(SPIDER_BOSS_ENEMY, 16);
    }};

    /**
     * Each weapon has one shared GunAbilities instance built from seven positional arguments in
     * the order GunAbilities' constructor defines, so any change to that constructor's parameters
     * means revisiting every line in this block.
     */
    public static GunAbilities pistolAbility = new GunAbilities(10, 30, 0.45f, 0, 0, 9, 0.5f);
    public static GunAbilities shotgunAbility = new GunAbilities(4, 30, 0.6f, 0, 0, 15, 0.5f);
    public static GunAbilities launcherAbility = new GunAbilities(50, 30, 0.8f, 0, 0, 7, 0.5f);
    public static GunAbilities uziAbility = new GunAbilities(4, 40, 0.094f, 0, 0, 80, 0.5f);
    public static GunAbilities laserAbility = new GunAbilities(50, 30, 0.8f, 0, 0, 9, 0.8f);
    public static GunAbilities bfgAbility = new GunAbilities(80, 10, 2f, 0, 0, 3, 2f);
    public static GunAbilities spitfireAbility = new GunAbilities(1, 8, 0.05f, 2, 20, 200, 0.5f);
    public static GunAbilities minePlanterAbility = new GunAbilities(3, 30, 0.7f, 0, 0, 12, 0.9f);

    // premium guns
    public static GunAbilities pistolPremiumAbility = new GunAbilities(15, 30, 0.35f, 0, 0, 14, 0.5f);
    /**
     * These premium objects are what getGunAbilities returns when isPremium is true.
     */
    public static GunAbilities shotgunPremiumAbility = new GunAbilities(6, 30, 0.5f, 0, 0, 30, 0.5f);
    public static GunAbilities launcherPremiumAbility = new GunAbilities(85, 30, 0.6f, 0, 0, 14, 0.5f);
    public static GunAbilities uziPremiumAbility = new GunAbilities(6, 40, -0.0060000047f, 0, 0, 100, 0.4f);
    public static GunAbilities laserPremiumAbility = new GunAbilities(75, 30, 0.6f, 0, 0, 18, 0.7f);
    public static GunAbilities bfgPremiumAbility = new GunAbilities(150, 12, 2f, 0, 0, 10, 1.5f);
    public static GunAbilities spitfirePremiumAbility = new GunAbilities(2, 8, 0.04f, 2, 20, 400, 0.5f);

    // zombie gun
    public static int zombieGunDamage = 5;
    /**
     * The zombie gun's values are kept as separate fields rather than as a GunAbilities object, so
     * they are read and tuned one by one.
     */
    public static int zombieGunBulletSpeed = 10;
    public static float zombieGunFireDelay = 2f;
    public static int zombieGunDisperse = 0;
    public static int zombieGunMaxDisperse = 0;
    public static int zombieGunAmmoCount = 9;
    public static float zombieGunRechargeTime = 2f;

    // ZOMBIE
    public static int simpleZombieHealth = 20;
    /**
     * Each zombie type repeats the same five fields: health, damage, mass, recharge time and
     * speed. Adding a type means adding all five.
     */
    public static int simpleZombieDamage = 20;
    public static int simpleZombieMass = 20;
    public static float simpleZombieRechargeTimeInMs = 2f;
    public static float simpleZombieSpeed = 3f;

    public static int fastZombieHealth = 15;
    public static int fastZombieDamage = 25;
    public static int fastZombieMass = 20;
    public static float fastZombieRechargeTimeInMs = 2f;
    public static float fastZombieSpeed = 4f;

    public static int slowZombieHealth = 30;
    public static int slowZombieDamage = 30;
    public static int slowZombieMass = 20;
    public static float slowZombieRechargeTimeInMs = 2f;
    public static float slowZombieSpeed = 2f;

    public static int bossZombieHealth = 300;
    public static int bossZombieDamage = 80;
    public static int bossZombieMass = 1000;
    public static float bossZombieRechargeTimeInMs = 1.5f;
    public static float bossZombieSpeed = 2f;

    //nest
    public static int nestZombieHealth = 1000;
    public static int nestZombieDamage = 0;
    public static int nestZombieMass = 999999;
    public static float nestZombieRechargeTimeInMs = 4f;
    public static float nestZombieSpeed = 0f;

    //ext nest
    public static int extNestZombieHealth = 1200;
    public static int extNestZombieDamage = 0;
    public static int extNestZombieMass = 999999;
    public static float extNestZombieRechargeTimeInMs = 2f;
    public static float extNestZombieSpeed = -2f;

    /**
     * Starts as null and nothing in this class assigns it, so readers must handle null until some
     * other code sets a list.
     */
    public static ArrayList<SpawnPoint> waves = null;
    public static boolean enemyBloodAttachedToHim = false;

    public static float scaleKoef = 0.6f;
    public static float scaleBlood = 0.85f;
    public static float scaleBloodMark = 0.85f;

    public static int bonusPercent = 15; //percent for bonus

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static BalanceManager getInstance() {
        if (self == null)
            self = new BalanceManager();

        return self;
    }

    /**
     * Returns the stored static object itself, not a copy, so a change a caller makes to it shows
     * up in every later lookup of the same gun. A null gun throws NullPointerException from the
     * switch, and a PlayerGuns constant with no case below leaves result null.
     */
    public static GunAbilities getGunAbilities(GunFactory.PlayerGuns gun, boolean isPremium) {
        GunAbilities result = null;
        switch (gun) {
            case PISTOL:
                result = (!isPremium) ? pistolAbility : pistolPremiumAbility;
                break;
            case SHOTGUN:
                result = (!isPremium) ? shotgunAbility : shotgunPremiumAbility;
                break;
            case UZI:
                result = (!isPremium) ? uziAbility : uziPremiumAbility;
                break;
            case LAUNCHER:
                result = (!isPremium) ? launcherAbility : launcherPremiumAbility;
                break;
            case LASER:
                result = (!isPremium) ? laserAbility : laserPremiumAbility;
                break;
            case BFG:
                result = (!isPremium) ? bfgAbility : bfgPremiumAbility;
                break;
            case SPITFIRE:
                result = (!isPremium) ? spitfireAbility : spitfirePremiumAbility;
                break;
            case MINE_PLANTER:
                result = (!isPremium) ? minePlanterAbility : minePlanterAbility;
                break;
        }
        return result;
    }

}
