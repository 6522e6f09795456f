/*
 * Game-wide values held as public static fields, so any write changes them for every reader at
 * once. getWeaponConfig is the only method: it maps a PlayerWeapon and a zoom flag onto one of the
 * shared TurretSpec instances below. zombieTypeIds is filled at class load by ZombieTypeMap's
 * constructor.
 */
package com.stfalcon.galaxyrecon.core;

import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.entity.effect.TurretSpec;

import java.util.ArrayList;
import java.util.HashMap;

public class GameBalance {
    /**
     * Raw map from zombie type name strings to Integer ids; with no type parameters, readers must
     * cast both keys and values.
     */
    public static HashMap zombieTypeIds = new ZombieTypeMap();
    private static final String TAG = "GalaxyRecon_" + GameBalance.class.getName();
    public static int tileSize = 160;
    public static float zoomMin = 1.0F;
    public static float zoomMax = 1.0F;
    public static float cameraSpeed = 8.0F;
    public static int maxEntities = 1000;
    public static boolean debugMode = false;
    /**
     * Each weapon has a base spec here and a Zoom twin below. getWeaponConfig returns these same
     * objects, not copies, so changing a field on a returned spec changes it for every later
     * caller.
     */
    public static TurretSpec pistolConfig = new TurretSpec(10, 30, 0.45F, 0, 0, 9, 0.5F);
    public static TurretSpec shotgunConfig = new TurretSpec(4, 30, 0.6F, 0, 0, 15, 0.5F);
    public static TurretSpec launcherConfig = new TurretSpec(50, 30, 0.8F, 0, 0, 7, 0.5F);
    public static TurretSpec uziConfig = new TurretSpec(4, 40, 0.094F, 0, 0, 80, 0.5F);
    public static TurretSpec laserConfig = new TurretSpec(50, 30, 0.8F, 0, 0, 9, 0.8F);
    public static TurretSpec bfgConfig = new TurretSpec(80, 10, 2.0F, 0, 0, 3, 2.0F);
    public static TurretSpec spitfireConfig = new TurretSpec(1, 8, 0.05F, 2, 20, 200, 0.5F);
    /**
     * The mine planter has no zoom twin, so getWeaponConfig returns this spec whether zoom is true
     * or false.
     */
    public static TurretSpec mineConfig = new TurretSpec(3, 30, 0.7F, 0, 0, 12, 0.9F);
    public static TurretSpec pistolZoomConfig = new TurretSpec(15, 30, 0.35F, 0, 0, 14, 0.5F);
    public static TurretSpec shotgunZoomConfig = new TurretSpec(6, 30, 0.5F, 0, 0, 30, 0.5F);
    public static TurretSpec launcherZoomConfig = new TurretSpec(85, 30, 0.6F, 0, 0, 14, 0.5F);
    public static TurretSpec uziZoomConfig = new TurretSpec(6, 40, -0.0060000047F, 0, 0, 100, 0.4F);
    public static TurretSpec laserZoomConfig = new TurretSpec(75, 30, 0.6F, 0, 0, 18, 0.7F);
    public static TurretSpec bfgZoomConfig = new TurretSpec(150, 12, 2.0F, 0, 0, 10, 1.5F);
    public static TurretSpec spitfireZoomConfig = new TurretSpec(2, 8, 0.04F, 2, 20, 400, 0.5F);
    public static int startLives = 5;
    public static int startAmmo = 10;
    public static float damageMultiplier = 2.0F;
    public static int bonusCount = 0;
    public static int extraLives = 0;
    public static int maxSquad = 9;
    public static float spawnRate = 2.0F;
    public static int spawnDelay = 20;
    public static int hitPoints = 20;
    public static int shieldPoints = 20;
    public static float speedScale = 2.0F;
    public static float jumpScale = 3.0F;
    public static int coinBonus = 15;
    public static int scoreBonus = 25;
    public static int ammoBonus = 20;
    public static float healScale = 2.0F;
    public static float armorScale = 4.0F;
    public static int reloadTicks = 30;
    public static int cooldownTicks = 30;
    public static int dropChance = 20;
    public static float rangeScale = 2.0F;
    public static float rangeBoost = 2.0F;
    public static int levelTimeLimit = 300;
    public static int nestLimit = 80;
    public static int scoreGoal = 1000;
    public static float zombieSpeed = 1.5F;
    public static float zombieHealthScale = 2.0F;
    public static int unlockCost = 1000;
    public static int minWave = 0;
    public static int maxWave = 999999;
    public static float cameraZoomIn = 4.0F;
    public static float cameraOffset = 0.0F;
    public static int screenWidthLimit = 1200;
    public static int minCoins = 0;
    public static int maxCoins = 999999;
    public static float bossScale = 2.0F;
    public static float bossOffset = -2.0F;
    /**
     * Starts null; anything reading it before it is assigned gets null.
     */
    public static ArrayList levelList = null;
    public static boolean musicEnabled = false;
    public static float volumeMusic = 0.6F;
    public static float volumeSound = 0.85F;
    public static float volumeVoice = 0.85F;
    public static int maxSpawnPerWave = 15;


    /**
     * Picks the spec in two steps: the switch on weapon selects the pair, then zoom chooses the
     * Zoom field over the base one, so getWeaponConfig(SHOTGUN, true) gives shotgunZoomConfig. A
     * null weapon throws NullPointerException at the switch.
     */
    public static TurretSpec getWeaponConfig(PlayerWeapon weapon, boolean zoom) {
        switch (weapon) {
            case PISTOL: {
                return zoom ? pistolZoomConfig : pistolConfig;
            }
            case SHOTGUN: {
                return zoom ? shotgunZoomConfig : shotgunConfig;
            }
            case LAUNCHER: {
                return zoom ? launcherZoomConfig : launcherConfig;
            }
            case UZI: {
                return zoom ? uziZoomConfig : uziConfig;
            }
            case LASER: {
                return zoom ? laserZoomConfig : laserConfig;
            }
            case BFG: {
                return zoom ? bfgZoomConfig : bfgConfig;
            }
            case SPITFIRE: {
                return zoom ? spitfireZoomConfig : spitfireConfig;
            }
            case MINE_PLANTER: {
                return mineConfig;
            }
        }
        // Reached only for PlayerWeapon values without a case above, so callers must be ready for
        // null.
        return null;
    }

}
