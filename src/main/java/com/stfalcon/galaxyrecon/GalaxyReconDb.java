/*
 * Keeps the game's saved progress in a local SQLite database through Android's SQLiteOpenHelper.
 * When the database is first created, onCreate builds ten tables and fillData seeds them with a
 * starting player, planets, levels, shop goods, guns, armor and achievement counters. The read
 * methods run select-all queries and map each row onto a progress object, with extra queries for
 * each planet's levels and for every price id. The save methods write changed fields back by row
 * id through the static mDataBase handle, so openDB must run before any save or clearData. Goods,
 * guns and armor store no amounts themselves; they hold ids of rows in the price table.
 */
package com.stfalcon.galaxyrecon;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.Goods;
import com.stfalcon.galaxyrecon.objects.shields.BaseArmor;
import com.stfalcon.galaxyrecon.progress.AchievementsProgress;
import com.stfalcon.galaxyrecon.progress.LevelProgress;
import com.stfalcon.galaxyrecon.progress.PlanetProgress;
import com.stfalcon.galaxyrecon.progress.PlayerProgress;
import com.stfalcon.galaxyrecon.progress.Price;
import com.stfalcon.galaxyrecon.progress.ProgressArmor;
import com.stfalcon.galaxyrecon.progress.ProgressGun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One helper owns the schema, the seed data, the reads and the writes. Flags are stored as the int
 * constants TRUE and FALSE, or as Booleans in savePlayerProgress. The readers count a flag as set
 * only when it equals TRUE.
 */
public class GalaxyReconDb extends SQLiteOpenHelper{

    /**
     * Here name of the data base constants are written.
     * First prefix DB_TABLE... written name to the table of the db and prefix
     * COLUMN... belongs to db column names.
     */
    public static final String LOG_TAG = "GalaxyReacon_" + GalaxyReconDb.class.getName();

    /**
     * These names are used both in the create and drop statements and in every query, so a rename
     * here changes all of them at once.
     */
    public static final String DB_NAME = "galaxy_recon.db",
            DB_TABLE_PLAYER = "player",
            DB_TABLE_PLANETS = "planets",
            DB_TABLE_LEVELS = "levels",
            DB_TABLE_SURVIVE_LEVELS = "survive_levels",
            DB_TABLE_GOODS = "goods",
            DB_TABLE_GUNS = "guns",
            DB_TABLE_ARMORS = "armors",
            DB_TABLE_PRICE = "price",
            DB_TABLE_ACHIEVEMENTS = "achievements",
            DB_TABLE_DIALOG_HASHES = "dialogs";

    /**
     * Columns of the player table, which fillData seeds with a single row; getPlayerProgress maps
     * that row into one PlayerProgress.
     */
    public static final String COLUMN_PLAYER_ID = "_id",
            COLUMN_PLAYER_CASH = "cash",
            COLUMN_PLAYER_GOLD = "gold",
            COLUMN_PLAYER_NEXT_HOURLY_REWARD_TIME = "next_hourly_reward_time",
            COLUMN_PLAYER_NEXT_DAILY_REWARD_TIME = "next_daily_reward_time",
            COLUMN_PLAYER_IS_DEFENCE_DONE = "is_defence_done",
            COLUMN_PLAYER_AD_ENABLED = "ad_enabled",
            COLUMN_PLAYER_MADE_RETWEET = "made_retweet",
            COLUMN_PLAYER_MADE_FB_LIKE = "made_fb_like",
            COLUMN_PLAYER_MADE_RATE = "made_rate",
            COLUMN_PLAYER_IRON_MAN_CONVERSATION = "irn_man_chat",
            COLUMN_PLAYER_BOUGHT_AMMO = "bought_ammo";

    /**
     * Planet rows store their type as an enum name string, and getPlanetsFromCursor parses it back
     * into ProgressManager.Planets.
     */
    public static final String COLUMN_PLANET_ID =  "_id",
            COLUMN_PLANET_TYPE =  "type",
            COLUMN_PLANET_IS_CURRENT =  "current",
            COLUMN_PLANET_IS_DONE =  "is_done",
            COLUMN_PLANET_DESCRIPTION =  "description",
            COLUMN_PLANET_NAME = "name";

    /**
     * The md5 column holds the keys passed to saveDialogHashes; is_show is always written as TRUE
     * and getDialogHashes never reads it.
     */
    public static final String COLUMN_DIALOG_ID =  "_id",
            COLUMN_DIALOG_MD5 =  "md5",
            COLUMN_DIALOG_IS_SHOWED =  "is_show";

    /**
     * The planet column holds the same enum name string as the planet table's type column, and
     * that shared text is what ties levels to a planet. Combo is seeded per level and is never
     * changed by saveLevelsProgress.
     */
    public static final String COLUMN_LEVELS_ID =  "_id",
            COLUMN_LEVELS_IS_DONE =  "is_done",
            COLUMN_LEVELS_IS_CURRENT =  "current",
            COLUMN_LEVELS_TMX_PATH =  "tmx_path",
            COLUMN_LEVELS_DESCRIPTION =  "description",
            COLUMN_LEVELS_COMBO_COUNT =  "combo",
            COLUMN_LEVELS_STARS =  "stars",
            COLUMN_LEVELS_MAX_SCORE =  "score",
            COLUMN_LEVELS_PLANET_TYPE =  "planet";

    /**
     * Survival levels have no done, stars or planet columns, but they do have max_wave, which the
     * campaign levels lack.
     */
    public static final String COLUMN_SURVIVE_LEVELS_ID =  "_id",
            COLUMN_SURVIVE_LEVELS_IS_CURRENT =  "current",
            COLUMN_SURVIVE_LEVELS_TMX_PATH =  "tmx_path",
            COLUMN_SURVIVE_LEVELS_DESCRIPTION =  "description",
            COLUMN_SURVIVE_LEVELS_COMBO_COUNT =  "combo",
            COLUMN_SURVIVE_LEVELS_MAX_SCORE =  "score",
            COLUMN_SURVIVE_LEVELS_MAX_WAVE =  "max_wave";

    /**
     * The price column holds the id of a row in the price table, not an amount.
     */
    public static final String COLUMN_GOODS_ID =  "_id",
            COLUMN_GOODS_TYPE =  "type",
            COLUMN_GOODS_COUNT =  "count",
            COLUMN_GOODS_PRICE =  "price";

    /**
     * Both price columns hold price-table row ids. is_bought holds the value given to
     * setCurrentCount and returned by getCurrentCount, so it is stored as an int rather than a
     * strict 0/1 flag.
     */
    public static final String COLUMN_GUN_ID =  "_id",
            COLUMN_GUN_TYPE =  "type",
            COLUMN_GUN_PRICE =  "price",
            COLUMN_GUN_PRICE_PREMIUM =  "price_premium",
            COLUMN_GUN_IS_BOUGHT =  "is_bought",
            COLUMN_GUN_IS_PREMIUM =  "is_premium",
            COLUMN_GUN_IS_CURRENT =  "current";

    /**
     * The armor table keeps a level column, and saveArmorProgress rewrites it, so a row's level
     * can change after seeding.
     */
    public static final String COLUMN_ARMOR_ID =  "_id",
            COLUMN_ARMOR_TYPE =  "type",
            COLUMN_ARMOR_PRICE =  "price",
            COLUMN_ARMOR_IS_BOUGHT =  "is_bought",
            COLUMN_ARMOR_IS_CURRENT =  "current",
            COLUMN_ARMOR_LEVEL =  "level";

    /**
     * One row per price, holding an amount of cash and an amount of gold. Goods, guns and armor
     * rows point at these rows by _id.
     */
    public static final String COLUMN_PRICE_ID = "_id",
            COLUMN_PRICE_CASH = "cash",
            COLUMN_PRICE_GOLD = "gold";

    /**
     * public_id is the string id loaded from resources and is used as the map key in
     * getAchievements. count is the running progress and unlock_count is the target seeded in
     * fillData.
     */
    public static final String COLUMN_ACHIEVEMENTS_ID = "_id",
            COLUMN_ACHIEVEMENTS_COUNT = "count",
            COLUMN_ACHIEVEMENTS_PUBLIC_ID = "public_id",
            COLUMN_ACHIEVEMENTS_UNLCOCK_COUNT = "unlock_count";

    /**
     * DB_VERSION is handed to SQLiteOpenHelper, which calls onUpgrade only when the stored version
     * is lower. TRUE and FALSE are the 1/0 values used for every flag column.
     */
    public static final int DB_VERSION = 1, TRUE = 1, FALSE = 0;

    /**
     * Create table queries.
     */
    public static final String DB_CREATE_TABLE_ARMORS = "create table "
            + DB_TABLE_ARMORS + "("
            + COLUMN_ARMOR_ID + " integer primary key autoincrement, "
            + COLUMN_ARMOR_TYPE + " text, "
            + COLUMN_ARMOR_LEVEL + " int, "
            + COLUMN_ARMOR_PRICE + " int, "
            + COLUMN_ARMOR_IS_BOUGHT + " int, "
            + COLUMN_ARMOR_IS_CURRENT + " int "
            + ");";

    /**
     * The reward times are declared as long; SQLite gives that type name numeric affinity, so
     * whole numbers are stored as integers and getLong reads them back unchanged. bought_ammo is
     * real and is read with getFloat.
     */
    public static final String DB_CREATE_TABLE_PLAYER = "create table "
            + DB_TABLE_PLAYER + "("
            + COLUMN_PLAYER_ID + " integer primary key autoincrement, "
            + COLUMN_PLAYER_CASH + " int, "
            + COLUMN_PLAYER_GOLD + " int, "
            + COLUMN_PLAYER_IS_DEFENCE_DONE + " int,"
            + COLUMN_PLAYER_MADE_FB_LIKE + " int,"
            + COLUMN_PLAYER_MADE_RATE + " int,"
            + COLUMN_PLAYER_MADE_RETWEET + " int,"
            + COLUMN_PLAYER_AD_ENABLED + " int,"
            + COLUMN_PLAYER_IRON_MAN_CONVERSATION + " int,"
            + COLUMN_PLAYER_NEXT_DAILY_REWARD_TIME + " long, "
            + COLUMN_PLAYER_NEXT_HOURLY_REWARD_TIME + " long, "
            + COLUMN_PLAYER_BOUGHT_AMMO + " real"
            + ");";

    /**
     * This table is created before goods, guns and armor are seeded, because each of their add
     * methods first inserts a row here.
     */
    public static final String DB_CREATE_TABLE_PRICE = "create table "
            + DB_TABLE_PRICE + "("
            + COLUMN_PRICE_ID + " integer primary key autoincrement, "
            + COLUMN_PRICE_CASH + " int, "
            + COLUMN_PRICE_GOLD + " int"
            + ");";

    /**
     * Each gun row references two price rows: one for the regular price and one for the premium
     * price.
     */
    public static final String DB_CREATE_TABLE_GUNS = "create table "
            + DB_TABLE_GUNS + "("
            + COLUMN_GUN_ID + " integer primary key autoincrement, "
            + COLUMN_GUN_TYPE + " text, "
            + COLUMN_GUN_PRICE + " int, "
            + COLUMN_GUN_PRICE_PREMIUM + " int, "
            + COLUMN_GUN_IS_BOUGHT + " int, "
            + COLUMN_GUN_IS_CURRENT + " int, "
            + COLUMN_GUN_IS_PREMIUM + " int"
            + ");";

    /**
     * The declared type of the score column is the word score. SQLite accepts any type name and
     * gives this one numeric affinity, so the ints written by saveLevelsProgress stay integers.
     */
    public static final String DB_CREATE_TABLE_LEVELS = "create table "
            + DB_TABLE_LEVELS + "("
            + COLUMN_LEVELS_ID + " integer primary key autoincrement, "
            + COLUMN_LEVELS_IS_DONE + " int, "
            + COLUMN_LEVELS_TMX_PATH + " text, "
            + COLUMN_LEVELS_STARS + " int, "
            + COLUMN_LEVELS_DESCRIPTION + " text, "
            + COLUMN_LEVELS_COMBO_COUNT + " int, "
            + COLUMN_LEVELS_IS_CURRENT + " int, "
            + COLUMN_LEVELS_PLANET_TYPE + " text, "
            + COLUMN_LEVELS_MAX_SCORE + " score"
            + ");";

    /**
     * The score column uses the same custom type name as in the levels table and gets the same
     * numeric affinity.
     */
    public static final String DB_CREATE_TABLE_SURVIVE_LEVELS = "create table "
            + DB_TABLE_SURVIVE_LEVELS + "("
            + COLUMN_SURVIVE_LEVELS_ID + " integer primary key autoincrement, "
            + COLUMN_SURVIVE_LEVELS_IS_CURRENT + " int, "
            + COLUMN_SURVIVE_LEVELS_MAX_WAVE + " int, "
            + COLUMN_SURVIVE_LEVELS_TMX_PATH + " text, "
            + COLUMN_SURVIVE_LEVELS_DESCRIPTION + " text, "
            + COLUMN_SURVIVE_LEVELS_COMBO_COUNT + " int, "
            + COLUMN_SURVIVE_LEVELS_MAX_SCORE + " score"
            + ");";

    /**
     * Seeded with three rows, of which only Earth starts current.
     */
    public static final String DB_CREATE_TABLE_PLANET = "create table "
            + DB_TABLE_PLANETS + "("
            + COLUMN_PLANET_ID + " integer primary key autoincrement, "
            + COLUMN_PLANET_IS_DONE + " int, "
            + COLUMN_PLANET_IS_CURRENT + " int, "
            + COLUMN_PLANET_DESCRIPTION + " text, "
            + COLUMN_PLANET_NAME + " text, "
            + COLUMN_PLANET_TYPE + " text"
            + ");";

    /**
     * The type column is declared int but receives an enum name string. SQLite's flexible typing
     * keeps non-numeric text as text, which lets getGoodsFromCursor read it back with getString.
     */
    public static final String DB_CREATE_TABLE_GOODS = "create table "
            + DB_TABLE_GOODS + "("
            + COLUMN_GOODS_ID + " integer primary key autoincrement, "
            + COLUMN_GOODS_PRICE + " int, "
            + COLUMN_GOODS_COUNT + " int, "
            + COLUMN_GOODS_TYPE + " int"
            + ");";

    /**
     * Fifteen rows are seeded, each starting with count 0 and its own unlock_count.
     */
    public static final String DB_CREATE_TABLE_ACHIEVEMENT = "create table "
            + DB_TABLE_ACHIEVEMENTS + "("
            + COLUMN_ACHIEVEMENTS_ID + " integer primary key autoincrement, "
            + COLUMN_ACHIEVEMENTS_PUBLIC_ID + " text, "
            + COLUMN_ACHIEVEMENTS_COUNT + " int, "
            + COLUMN_ACHIEVEMENTS_UNLCOCK_COUNT + " int"
            + ");";

    /**
     * Starts empty; saveDialogHashes inserts one row for each key it is given.
     */
    public static final String DB_CREATE_TABLE_DIALOG_HASHES = "create table "
            + DB_TABLE_DIALOG_HASHES + "("
            + COLUMN_DIALOG_ID + " integer primary key autoincrement, "
            + COLUMN_DIALOG_MD5 + " text, "
            + COLUMN_DIALOG_IS_SHOWED + " int"
            + ");";

    /**
     * Static handle set by openDB and used by every save method and by clearData. It is shared by
     * all instances of this helper and stays null until openDB has been called.
     */
    public static SQLiteDatabase mDataBase;

    /**
     * Drop table queries.
     */
    final String
            DROP_TABLE_PLANET = "DROP TABLE IF EXISTS '" + DB_TABLE_PLANETS + "'",
            DROP_TABLE_GOODS = "DROP TABLE IF EXISTS '" + DB_TABLE_GOODS + "'",
            DROP_TABLE_LEVELS = "DROP TABLE IF EXISTS '" + DB_TABLE_LEVELS + "'",
            DROP_TABLE_SURVIVE_LEVELS = "DROP TABLE IF EXISTS '" + DB_TABLE_SURVIVE_LEVELS + "'",
            DROP_TABLE_GUNS = "DROP TABLE IF EXISTS '" + DB_TABLE_GUNS + "'",
            DROP_TABLE_PLAYER = "DROP TABLE IF EXISTS '" + DB_TABLE_PLAYER + "'",
            DROP_TABLE_PRICE = "DROP TABLE IF EXISTS '" + DB_TABLE_PRICE + "'",
            DROP_TABLE_ACHIEVEMENTS = "DROP TABLE IF EXISTS '" + DB_TABLE_ACHIEVEMENTS + "'",
            DROP_TABLE_ARMOR = "DROP TABLE IF EXISTS '" + DB_TABLE_ARMORS + "'",
            DROP_TABLE_DIALOG_HASHES = "DROP TABLE IF EXISTS '" + DB_TABLE_DIALOG_HASHES + "'";

    /**
     * Only registers the file name and version. SQLiteOpenHelper opens the file on the first
     * getWritableDatabase call, and on a new file that call runs onCreate.
     */
    public GalaxyReconDb(Context context){
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every table must exist before fillData runs, because seeding inserts into all of them
        // except dialogs, and the goods, guns and armor helpers also insert into price.
        db.execSQL(DB_CREATE_TABLE_PLAYER);
        db.execSQL(DB_CREATE_TABLE_PLANET);
        db.execSQL(DB_CREATE_TABLE_LEVELS);
        db.execSQL(DB_CREATE_TABLE_SURVIVE_LEVELS);
        db.execSQL(DB_CREATE_TABLE_GOODS);
        db.execSQL(DB_CREATE_TABLE_GUNS);
        db.execSQL(DB_CREATE_TABLE_ARMORS);
        db.execSQL(DB_CREATE_TABLE_PRICE);
        db.execSQL(DB_CREATE_TABLE_ACHIEVEMENT);
        db.execSQL(DB_CREATE_TABLE_DIALOG_HASHES);

        // Seeding uses the db passed in, because SQLiteOpenHelper throws if getWritableDatabase is
        // called recursively from inside onCreate.
        fillData(db);
    }

    /**
     * This method creates list of all players needed data. This initialize all
     * data bases with values when new one is first created.
     * @param db database to fill
     */
    private void fillData(SQLiteDatabase db) {
        // If db is null nothing is inserted and the tables stay empty.
        if (null != db) {
            long id;
            ContentValues cv = new ContentValues();
            // The single player row starts with 300 cash and 1 gold, ads enabled, every other flag
            // FALSE, reward times 0 and no bought ammo.
            cv.put(COLUMN_PLAYER_CASH, 300);
            cv.put(COLUMN_PLAYER_GOLD, 1);
            cv.put(COLUMN_PLAYER_IS_DEFENCE_DONE, FALSE);
            cv.put(COLUMN_PLAYER_MADE_FB_LIKE, FALSE);
            cv.put(COLUMN_PLAYER_MADE_RATE, FALSE);
            cv.put(COLUMN_PLAYER_MADE_RETWEET, FALSE);
            cv.put(COLUMN_PLAYER_AD_ENABLED, TRUE);
            cv.put(COLUMN_PLAYER_IRON_MAN_CONVERSATION, FALSE);
            cv.put(COLUMN_PLAYER_NEXT_DAILY_REWARD_TIME, 0);
            cv.put(COLUMN_PLAYER_NEXT_HOURLY_REWARD_TIME, 0);
            cv.put(COLUMN_PLAYER_BOUGHT_AMMO, 0);

            // The returned id is only logged; SQLiteDatabase.insert returns -1 when the row could
            // not be added.
            id = db.insert(DB_TABLE_PLAYER, null, cv);
            Log.v(LOG_TAG, "add player " + id);

            cv.clear();
            // Arguments are isDone, isCurrent, description, name and type. Only Earth is marked
            // current, and none of the planets starts done.
            addPlanet(0, TRUE, "Bla bla bla bla bla", "Earth", ProgressManager.Planets.EARTH, db);
            addPlanet(0, FALSE, "Red planet is waiting for you", "Mars", ProgressManager.Planets.MARS, db);
            addPlanet(0, FALSE, "Venus and that's all", "Venus", ProgressManager.Planets.VENUS, db);

            //Earth levels
            addLevel("tmx/level.1.1.tmx", 0, TRUE, 0, "", 0, ProgressManager.Planets.EARTH, db);
            // Arguments are path, isDone, isCurrent, stars, description and combo. Only level 1.1
            // is current, and the combo column varies per level, for example 32 for level 1.2 and
            // 300 for level 1.13. No levels are seeded for Mars or Venus.
            addLevel("tmx/level.1.2.tmx", 0, FALSE, 0, "", 32, ProgressManager.Planets.EARTH, db);
            addLevel("tmx/level.1.3.tmx", 0, FALSE, 0, "", 72, ProgressManager.Planets.EARTH, db);
            addLevel("tmx/level.1.4.tmx", 0, FALSE, 0, "", 64, ProgressManager.Planets.EARTH, db);
            addLevel("tmx/level.1.5.tmx", 0, FALSE, 0, "", 90, ProgressManager.Planets.EARTH, db);
            addLevel("tmx/level.1.6.tmx", 0, FALSE, 0, "", 96, ProgressManager.Planets.EARTH, db);
            addLevel("tmx/level.1.7.tmx", 0, FALSE, 0, "", 120, ProgressManager.Planets.EARTH, db);
            addLevel("tmx/level.1.8.tmx", 0, FALSE, 0, "", 30, ProgressManager.Planets.EARTH, db);
            addLevel("tmx/level.1.9.tmx", 0, FALSE, 0, "", 65, ProgressManager.Planets.EARTH, db);
            addLevel("tmx/level.1.10.tmx", 0, FALSE, 0, "", 65, ProgressManager.Planets.EARTH, db);
            addLevel("tmx/level.1.11.tmx", 0, FALSE, 0, "", 80, ProgressManager.Planets.EARTH, db);
            addLevel("tmx/level.1.12.tmx", 0, FALSE, 0, "", 25, ProgressManager.Planets.EARTH, db);
            addLevel("tmx/level.1.13.tmx", 0, FALSE, 0, "", 300, ProgressManager.Planets.EARTH, db);
            addLevel("tmx/level.1.14.tmx", 0, FALSE, 0, "", 65, ProgressManager.Planets.EARTH, db);
            addLevel("tmx/level.1.15.tmx", 0, FALSE, 0, "", 60, ProgressManager.Planets.EARTH, db);
            addLevel("tmx/level.1.16.tmx", 0, FALSE, 0, "", 62, ProgressManager.Planets.EARTH, db);

            // Four survival maps, none current, each with max wave and score at 0.
            addSurvivalLevel("tmx/survival1.tmx", "", db);
            addSurvivalLevel("tmx/survival2.tmx", "", db);
            addSurvivalLevel("tmx/survival3.tmx", "", db);
            addSurvivalLevel("tmx/survival4.tmx", "", db);

            // Arguments are type, starting count, cash price and gold price. For example, the
            // player starts with 3 stimpacks and 5 grenades priced at 50 cash each, while revive
            // costs 0 cash and 15 gold. On a fresh database these six calls create price rows 1 to
            // 6 in this order.
            addGood(Goods.GoodsType.STIMPACK, 3, 50, 0, db);
            addGood(Goods.GoodsType.GRENADE, 5, 50, 0, db);
            addGood(Goods.GoodsType.AMMO, 0, 50, 0, db);
            addGood(Goods.GoodsType.DAMAGE, 0, 50, 0, db);
            addGood(Goods.GoodsType.FIRERATE, 0, 50, 0, db);
            addGood(Goods.GoodsType.REVIVE, 0, 0, 15, db);

            // Arguments are type, cash, gold, premium cash, premium gold, isPremium, isBought and
            // isCurrent. Only the pistol starts with is_bought 1, and no gun row is seeded
            // current. The eight guns add two price rows each, so on a fresh database they take
            // price ids 7 to 22; for example, the pistol gets 7 and 8.
            addGun(GunFactory.PlayerGuns.PISTOL, 1, 1, 3000, 500, 0, TRUE, 0, db);
            addGun(GunFactory.PlayerGuns.SHOTGUN, 300, 0, 3000, 500, 0, FALSE, 0, db);
            addGun(GunFactory.PlayerGuns.UZI, 3500, 300, 4000, 600, 0, FALSE, 0, db);
            addGun(GunFactory.PlayerGuns.LAUNCHER, 4000, 450, 5000, 900, 0, FALSE, 0, db);
            addGun(GunFactory.PlayerGuns.LASER, 5000, 600, 6000, 1200, 0, FALSE, 0, db);
            addGun(GunFactory.PlayerGuns.SPITFIRE, 7500, 900, 8000, 2000, 0, FALSE, 0, db);
            addGun(GunFactory.PlayerGuns.BFG, 20000, 2000, 30000, 3000, 0, FALSE, 0, db);
            addGun(GunFactory.PlayerGuns.MINE_PLANTER, 15000, 1500, 0, 0, 0, FALSE, 0, db);

            // Arguments are type, level, cash, gold, isBought and isCurrent. All four rows use the
            // EMPTY type and differ only by level 0 to 3. Level 0 is bought and current, and on a
            // fresh database these rows take price ids 23 to 26.
            addArmor(BaseArmor.ArmorType.EMPTY, 0, 1000, 500, TRUE, TRUE, db);
            addArmor(BaseArmor.ArmorType.EMPTY, 1, 3000, 100, FALSE, FALSE, db);
            addArmor(BaseArmor.ArmorType.EMPTY, 2, 5000, 500, FALSE, FALSE, db);
            addArmor(BaseArmor.ArmorType.EMPTY, 3, 20000, 2000, FALSE, FALSE, db);

            // Ids come from string resources through the GalaxyReconApp singleton, so that
            // instance must already exist when onCreate runs. Each entry starts at count 0 and has
            // its own target, for example 1000 here and 15000 for spread the pain.
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_mad_gunner), 0, 1000, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_i_love_explosions), 0, 30, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_everything_went_better_than_expected), 0, 1, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_you_can_run), 0, 10, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_cant_we_all_just_get_along), 0, 10, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_iscream_you_scream), 0, 10, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_defense_of_the_ancients), 0, 1, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_medic), 0, 20, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_the_bigger_they_are), 0, 1, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_swarm_control), 0, 1, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_spread_the_pain), 0, 15000, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_eat_leaden_death), 0, 1, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_kavai), 0, 1, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_punching_bag), 0, 15, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_pew_pew_pew), 0, 100, db);
        }
    }

    /**
     * The body is empty, so a higher DB_VERSION leaves existing tables and rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }



/**=====================================================================================**
 *
 *                               DATABASE FILLING SECTION
 *
 *
 ** ====================================================================================**/

    public void addPlanet(int isDone, int isCurrent, String description, String name, ProgressManager.Planets type, SQLiteDatabase db){
        // The type goes through GalaxyReconApp.enumName before it is stored, and
        // getPlanetsFromCursor turns it back into an enum with parseEnum.
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_PLANET_IS_DONE, isDone);
        cv.put(COLUMN_PLANET_IS_CURRENT, isCurrent);
        cv.put(COLUMN_PLANET_DESCRIPTION, description);
        cv.put(COLUMN_PLANET_NAME, name);
        cv.put(COLUMN_PLANET_TYPE, GalaxyReconApp.enumName(type));

        long id = db.insert(DB_TABLE_PLANETS, null, cv);
        Log.v(LOG_TAG, "add planet " + id);
    }

    /**
     * Max score always starts at 0; every other column comes from the arguments.
     */
    public void addLevel(String tmxPath, int isDone, int isCurrent, int starsCount, String description,
                         int comboCount, ProgressManager.Planets planet, SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_LEVELS_TMX_PATH, tmxPath);
        cv.put(COLUMN_LEVELS_IS_DONE, isDone);
        cv.put(COLUMN_LEVELS_IS_CURRENT, isCurrent);
        cv.put(COLUMN_LEVELS_STARS, starsCount);
        cv.put(COLUMN_LEVELS_DESCRIPTION, description);
        cv.put(COLUMN_LEVELS_COMBO_COUNT, comboCount);
        cv.put(COLUMN_LEVELS_PLANET_TYPE, GalaxyReconApp.enumName(planet));
        cv.put(COLUMN_LEVELS_MAX_SCORE, 0);

        long id = db.insert(DB_TABLE_LEVELS, null, cv);
        Log.v(LOG_TAG, "add level " + id);
    }

    /**
     * Current, max wave and max score all start at 0, so a new survival map has no record yet.
     */
    public void addSurvivalLevel(String tmxPath, String description, SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_SURVIVE_LEVELS_TMX_PATH, tmxPath);
        cv.put(COLUMN_SURVIVE_LEVELS_DESCRIPTION, description);
        cv.put(COLUMN_SURVIVE_LEVELS_IS_CURRENT, 0);
        cv.put(COLUMN_SURVIVE_LEVELS_MAX_WAVE, 0);
        cv.put(COLUMN_SURVIVE_LEVELS_MAX_SCORE, 0);

        long id = db.insert(DB_TABLE_SURVIVE_LEVELS, null, cv);
        Log.v(LOG_TAG, "add survive level " + id);
    }

    /**
     * The price row is inserted first so that its id can be stored in the goods row. For revive on
     * a fresh database, price row 6 holds (0, 15) and the goods row stores 6.
     */
    public void addGood(Goods.GoodsType type, int count, int cash, int gold, SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        long price = addPrice(cash, gold, db);
        cv.clear();
        cv.put(COLUMN_GOODS_TYPE, GalaxyReconApp.enumName(type));
        cv.put(COLUMN_GOODS_COUNT, count);
        cv.put(COLUMN_GOODS_PRICE, price);

        long id = db.insert(DB_TABLE_GOODS, null, cv);
        Log.v(LOG_TAG, "add good " + id);
    }

    /**
     * Returns the new row id that callers store as a reference; a failed insert returns -1, and
     * getPrice finds no row for that id.
     */
    public long addPrice(int cash, int gold, SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_PRICE_CASH, cash);
        cv.put(COLUMN_PRICE_GOLD, gold);

        long id = db.insert(DB_TABLE_PRICE, null, cv);
        Log.v(LOG_TAG, "add price " + id);
        cv.clear();

        return id;
    }

    /**
     * Inserts two price rows, regular then premium, before the gun row. For the uzi, one row holds
     * (3500, 300), the next holds (4000, 600), and the gun row stores both ids.
     */
    public void addGun(GunFactory.PlayerGuns type, int cash, int gold, int cashPremium,
                       int goldPremium, int isPremium, int isBought, int isCurrent, SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        long price = addPrice(cash, gold, db);
        long pricePremium = addPrice(cashPremium, goldPremium, db);

        cv.clear();
        cv.put(COLUMN_GUN_TYPE, GalaxyReconApp.enumName(type));
        cv.put(COLUMN_GUN_PRICE, price);
        cv.put(COLUMN_GUN_PRICE_PREMIUM, pricePremium);
        cv.put(COLUMN_GUN_IS_PREMIUM, isPremium);
        cv.put(COLUMN_GUN_IS_BOUGHT, isBought);
        cv.put(COLUMN_GUN_IS_CURRENT, isCurrent);

        long id = db.insert(DB_TABLE_GUNS, null, cv);
        Log.v(LOG_TAG, "add gun " + id);
    }

    /**
     * Inserts one price row, then the armor row pointing at it along with its level and flags.
     */
    public void addArmor(BaseArmor.ArmorType type, int level, int cash, int gold, int isBought,
                         int isCurrent, SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        long price = addPrice(cash, gold, db);

        cv.clear();
        cv.put(COLUMN_ARMOR_TYPE, GalaxyReconApp.enumName(type));
        cv.put(COLUMN_ARMOR_LEVEL, level);
        cv.put(COLUMN_ARMOR_PRICE, price);
        cv.put(COLUMN_ARMOR_IS_BOUGHT, isBought);
        cv.put(COLUMN_ARMOR_IS_CURRENT, isCurrent);

        long id = db.insert(DB_TABLE_ARMORS, null, cv);
        Log.v(LOG_TAG, "add armor " + id);
    }

    /**
     * Stores the public id together with the starting count and the unlock target.
     */
    public void addAchievement(String publicId, int count, int unlockCount, SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ACHIEVEMENTS_PUBLIC_ID, publicId);
        cv.put(COLUMN_ACHIEVEMENTS_COUNT, count);
        cv.put(COLUMN_ACHIEVEMENTS_UNLCOCK_COUNT, unlockCount);

        long id = db.insert(DB_TABLE_ACHIEVEMENTS, null, cv);
        Log.v(LOG_TAG, "add achievement " + id);
    }


    /**=====================================================================================**
     *
     *                               DATABASE READING SECTION
     *
     *
     ** ====================================================================================**/

    public ArrayList<PlanetProgress> getPlanets(){
        // close() shuts the helper's cached database, so the getWritableDatabase call below opens
        // a new one. A handle that openDB stored earlier in mDataBase refers to the closed
        // connection, so openDB has to be called again before any save.
        close();
        String sql = "select * FROM " + DB_TABLE_PLANETS + ";";

        // The planet cursor stays open while getPlanetsFromCursor runs one more query per planet
        // through getLevels, and it is closed only after mapping is done.
        Cursor cursor = getWritableDatabase().rawQuery(sql, null);
        ArrayList<PlanetProgress> planets = getPlanetsFromCursor(cursor);
        cursor.close();
        return planets;
    }

    /**
     * Column indexes are looked up once before the loop. On an empty cursor moveToFirst leaves the
     * position after the last row, so the loop is skipped and an empty list is returned.
     */
    private ArrayList<PlanetProgress> getPlanetsFromCursor(Cursor cursor){
        ArrayList<PlanetProgress> progresses = new ArrayList<PlanetProgress>();
        int isCurrent = cursor.getColumnIndex(COLUMN_PLANET_IS_CURRENT);
        int isDone = cursor.getColumnIndex(COLUMN_PLANET_IS_DONE);
        int name = cursor.getColumnIndex(COLUMN_PLANET_NAME);
        int description = cursor.getColumnIndex(COLUMN_PLANET_DESCRIPTION);
        int type = cursor.getColumnIndex(COLUMN_PLANET_TYPE);
        int id = cursor.getColumnIndex(COLUMN_PLANET_ID);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            PlanetProgress planet = new PlanetProgress();
            // A flag is true only when the stored value equals TRUE (1); any other number reads as
            // false.
            planet.isCurrent = TRUE == cursor.getInt(isCurrent);
            planet.isDone = TRUE == cursor.getInt(isDone);
            planet.description = cursor.getString(description);
            planet.name = cursor.getString(name);
            planet.planetType = GalaxyReconApp.parseEnum(ProgressManager.Planets.class,cursor.getString(type));
            // Levels are fetched by the parsed planet type, so a table with three planets costs
            // one planet query plus three level queries.
            planet.levelsProgress = getLevels(planet);
            planet.id = cursor.getInt(id);
            progresses.add(planet);

            cursor.moveToNext();
        }

        return progresses;
    }

    /**
     * The planet type is concatenated into the SQL text in double quotes, and only rows whose
     * planet column equals that text are returned. Each row fills one LevelProgress; maxWave is
     * not set here.
     */
    private ArrayList<LevelProgress> getLevels(PlanetProgress planet){
        String sql = "select * FROM " + DB_TABLE_LEVELS + " where " + COLUMN_LEVELS_PLANET_TYPE + " = \"" + planet.planetType + "\";";

        Cursor cursor = getWritableDatabase().rawQuery(sql, null);
        ArrayList<LevelProgress> progresses = new ArrayList<LevelProgress>();
        int isCurrent = cursor.getColumnIndex(COLUMN_LEVELS_IS_CURRENT);
        int isDone = cursor.getColumnIndex(COLUMN_LEVELS_IS_DONE);
        int stars = cursor.getColumnIndex(COLUMN_LEVELS_STARS);
        int description = cursor.getColumnIndex(COLUMN_LEVELS_DESCRIPTION);
        int combo = cursor.getColumnIndex(COLUMN_LEVELS_COMBO_COUNT);
        int tmx = cursor.getColumnIndex(COLUMN_LEVELS_TMX_PATH);
        int id = cursor.getColumnIndex(COLUMN_LEVELS_ID);
        int score = cursor.getColumnIndex(COLUMN_LEVELS_MAX_SCORE);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            LevelProgress level = new LevelProgress();
            level.isCurrent = TRUE == cursor.getInt(isCurrent);
            level.isDone = TRUE == cursor.getInt(isDone);
            level.description = cursor.getString(description);
            level.comboCount = cursor.getInt(combo);
            level.starsCount = cursor.getInt(stars);
            level.tmxPath = cursor.getString(tmx);
            level.id = cursor.getInt(id);
            level.maxScore = cursor.getInt(score);
            progresses.add(level);

            cursor.moveToNext();
        }
        cursor.close();

        return progresses;
    }

    /**
     * Reuses LevelProgress for survival maps. isDone and starsCount are not read because this
     * table has no such columns, and maxWave is filled instead.
     */
    public ArrayList<LevelProgress> getSurviveLevels(){
        String sql = "select * FROM " + DB_TABLE_SURVIVE_LEVELS + ";";

        Cursor cursor = getWritableDatabase().rawQuery(sql, null);
        ArrayList<LevelProgress> progresses = new ArrayList<LevelProgress>();
        int isCurrent = cursor.getColumnIndex(COLUMN_SURVIVE_LEVELS_IS_CURRENT);
        int description = cursor.getColumnIndex(COLUMN_SURVIVE_LEVELS_DESCRIPTION);
        int combo = cursor.getColumnIndex(COLUMN_SURVIVE_LEVELS_COMBO_COUNT);
        int tmx = cursor.getColumnIndex(COLUMN_SURVIVE_LEVELS_TMX_PATH);
        int id = cursor.getColumnIndex(COLUMN_SURVIVE_LEVELS_ID);
        int score = cursor.getColumnIndex(COLUMN_SURVIVE_LEVELS_MAX_SCORE);
        int wave = cursor.getColumnIndex(COLUMN_SURVIVE_LEVELS_MAX_WAVE);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            LevelProgress level = new LevelProgress();
            level.isCurrent = TRUE == cursor.getInt(isCurrent);
            level.description = cursor.getString(description);
            level.comboCount = cursor.getInt(combo);
            level.maxWave = cursor.getInt(wave);
            level.tmxPath = cursor.getString(tmx);
            level.id = cursor.getInt(id);
            level.maxScore = cursor.getInt(score);
            progresses.add(level);

            cursor.moveToNext();
        }
        cursor.close();

        return progresses;
    }

    /**
     * Maps every gun row and then closes the cursor, after getGunsFromCursor has finished its own
     * price lookups.
     */
    public ArrayList<ProgressGun> getGuns() {
        String sql = "select * FROM " + DB_TABLE_GUNS + ";";
        Cursor cursor = getWritableDatabase().rawQuery(sql, null);

        ArrayList<ProgressGun> guns = getGunsFromCursor(cursor);
        cursor.close();
        return guns;
    }

    /**
     * Same pattern as getGuns, for the armor table.
     */
    public ArrayList<ProgressArmor> getArmors() {
        String sql = "select * FROM " + DB_TABLE_ARMORS + ";";
        Cursor cursor = getWritableDatabase().rawQuery(sql, null);
        ArrayList<ProgressArmor> armors = getArmorsFromCursor(cursor);
        cursor.close();
        return armors;
    }

    /**
     * Each gun triggers two getPrice queries, so the eight seeded guns cost one gun query plus
     * sixteen price queries. The is_bought value goes through setCurrentCount rather than into a
     * boolean field.
     */
    private ArrayList<ProgressGun> getGunsFromCursor(Cursor cursor) {
        ArrayList<ProgressGun> progresses = new ArrayList<ProgressGun>();
        int isCurrent = cursor.getColumnIndex(COLUMN_GUN_IS_CURRENT);
        int type = cursor.getColumnIndex(COLUMN_GUN_TYPE);
        int isBought = cursor.getColumnIndex(COLUMN_GUN_IS_BOUGHT);
        int isPremium = cursor.getColumnIndex(COLUMN_GUN_IS_PREMIUM);
        int price = cursor.getColumnIndex(COLUMN_GUN_PRICE);
        int pricePremium = cursor.getColumnIndex(COLUMN_GUN_PRICE_PREMIUM);
        int id = cursor.getColumnIndex(COLUMN_GUN_ID);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ProgressGun gun = new ProgressGun();
            gun.isCurrent = TRUE == cursor.getInt(isCurrent);
            gun.isPremium = TRUE == cursor.getInt(isPremium);
            gun.setCurrentCount(cursor.getInt(isBought));
            gun.gunType = GalaxyReconApp.parseEnum(GunFactory.PlayerGuns.class, cursor.getString(type));
            gun.price = getPrice(cursor.getInt(price));
            gun.pricePremium = getPrice(cursor.getInt(pricePremium));
            gun.id = cursor.getInt(id);
            progresses.add(gun);

            cursor.moveToNext();
        }

        return progresses;
    }

    /**
     * One getPrice query per armor row resolves its price id; the level is copied as stored.
     */
    private ArrayList<ProgressArmor> getArmorsFromCursor(Cursor cursor) {
        ArrayList<ProgressArmor> progresses = new ArrayList<ProgressArmor>();
        int isCurrent = cursor.getColumnIndex(COLUMN_ARMOR_IS_CURRENT);
        int type = cursor.getColumnIndex(COLUMN_ARMOR_TYPE);
        int isBought = cursor.getColumnIndex(COLUMN_ARMOR_IS_BOUGHT);
        int level = cursor.getColumnIndex(COLUMN_ARMOR_LEVEL);
        int price = cursor.getColumnIndex(COLUMN_ARMOR_PRICE);
        int id = cursor.getColumnIndex(COLUMN_ARMOR_ID);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ProgressArmor armor = new ProgressArmor();
            armor.isCurrent = TRUE == cursor.getInt(isCurrent);
            armor.armorLevel = cursor.getInt(level);
            armor.setCurrentCount(cursor.getInt(isBought));
            armor.armorType = GalaxyReconApp.parseEnum(BaseArmor.ArmorType.class, cursor.getString(type));
            armor.price = getPrice(cursor.getInt(price));
            armor.id = cursor.getInt(id);
            progresses.add(armor);

            cursor.moveToNext();
        }

        return progresses;
    }

    /**
     * Returns null when no price row has this id, for example -1 from a failed insert. Because _id
     * is the primary key, at most one row matches, so the loop runs once or not at all.
     */
    private Price getPrice(int id) {
        String sql = "select * FROM " + DB_TABLE_PRICE + " where " + COLUMN_PRICE_ID + " = " + id + ";";
        Cursor cursor = getWritableDatabase().rawQuery(sql, null);
        int cash = cursor.getColumnIndex(COLUMN_PRICE_CASH);
        int gold = cursor.getColumnIndex(COLUMN_PRICE_GOLD);
        Price price = null;

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            price = new Price(cursor.getInt(cash), cursor.getInt(gold));

            cursor.moveToNext();
        }
        cursor.close();

        return price;
    }

    /**
     * Maps all goods rows and then closes the cursor.
     */
    public ArrayList<Goods> getGoods() {
        String sql = "select * FROM " + DB_TABLE_GOODS + ";";
        Cursor cursor = getWritableDatabase().rawQuery(sql, null);

        ArrayList<Goods> goods = getGoodsFromCursor(cursor);
        cursor.close();
        return goods;
    }

    /**
     * Each Goods gets its type, count and id; the price reference is not turned into a Price here.
     */
    public ArrayList<Goods> getGoodsFromCursor(Cursor cursor) {
        ArrayList<Goods> progresses = new ArrayList<Goods>();
        cursor.getColumnIndex(COLUMN_GOODS_PRICE);
        int type = cursor.getColumnIndex(COLUMN_GOODS_TYPE);
        int count = cursor.getColumnIndex(COLUMN_GOODS_COUNT);
        int id = cursor.getColumnIndex(COLUMN_GOODS_ID);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Goods good = new Goods();
            good.type = GalaxyReconApp.parseEnum(Goods.GoodsType.class,cursor.getString(type));
            good.count = cursor.getInt(count);
            good.id = cursor.getInt(id);
            progresses.add(good);

            cursor.moveToNext();
        }

        return progresses;
    }

    /**
     * Reads every player row, with later rows overwriting earlier ones; fillData seeds exactly
     * one. If the table is empty, the PlayerProgress is returned just as its constructor left it.
     */
    public PlayerProgress getPlayerProgress() {
        String sql = "select * FROM " + DB_TABLE_PLAYER + ";";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        int cash = cursor.getColumnIndex(COLUMN_PLAYER_CASH);
        int gold = cursor.getColumnIndex(COLUMN_PLAYER_GOLD);
        int id = cursor.getColumnIndex(COLUMN_PLAYER_ID);
        int isDefenceDone = cursor.getColumnIndex(COLUMN_PLAYER_IS_DEFENCE_DONE);
        int isMadeRetweet = cursor.getColumnIndex(COLUMN_PLAYER_MADE_RETWEET);
        int isMadeFBLike = cursor.getColumnIndex(COLUMN_PLAYER_MADE_FB_LIKE);
        int isMadeRate = cursor.getColumnIndex(COLUMN_PLAYER_MADE_RATE);
        int isAdEnabled = cursor.getColumnIndex(COLUMN_PLAYER_AD_ENABLED);
        int isIronManChatted = cursor.getColumnIndex(COLUMN_PLAYER_IRON_MAN_CONVERSATION);
        int nextHourlyRewardTime = cursor.getColumnIndex(COLUMN_PLAYER_NEXT_HOURLY_REWARD_TIME);
        int nextDailyRewardTime = cursor.getColumnIndex(COLUMN_PLAYER_NEXT_DAILY_REWARD_TIME);
        int boughtAmmo = cursor.getColumnIndex(COLUMN_PLAYER_BOUGHT_AMMO);

        PlayerProgress playerProgress = new PlayerProgress();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            playerProgress.cashCount= cursor.getInt(cash);
            playerProgress.goldCount= cursor.getInt(gold);
            playerProgress.id = cursor.getInt(id);
            playerProgress.isDefenceDone = cursor.getInt(isDefenceDone) == TRUE;
            playerProgress.isMadeRetweet = cursor.getInt(isMadeRetweet) == TRUE;
            playerProgress.isMadeFBLike = cursor.getInt(isMadeFBLike) == TRUE;
            // The ad flag goes into the static GalaxyReconApp.isAdEnabled rather than the progress
            // object, so loading the player changes global state, and savePlayerProgress reads the
            // flag from there.
            GalaxyReconApp.isAdEnabled = cursor.getInt(isAdEnabled) == TRUE;
            playerProgress.isMadeRatedApp = cursor.getInt(isMadeRate) == TRUE;
            playerProgress.hasShownIronManRef = cursor.getInt(isIronManChatted) == TRUE;
            playerProgress.nextHourlyRewardTime = cursor.getLong(nextHourlyRewardTime);
            playerProgress.nextDailyRewardTime = cursor.getLong(nextDailyRewardTime);
            playerProgress.boughtAmmoHolderCount = cursor.getFloat(boughtAmmo);

            cursor.moveToNext();
        }
        cursor.close();

        return playerProgress;
    }

    /**
     * Keys the map by public id, so if two rows share a public id, the later row replaces the
     * earlier one.
     */
    public HashMap<String, AchievementsProgress> getAchievements() {
        HashMap<String, AchievementsProgress> map = new HashMap<String, AchievementsProgress>();
        String sql = "select * FROM " + DB_TABLE_ACHIEVEMENTS + ";";
        Cursor cursor = getWritableDatabase().rawQuery(sql, null);

        int publicId = cursor.getColumnIndex(COLUMN_ACHIEVEMENTS_PUBLIC_ID);
        int count = cursor.getColumnIndex(COLUMN_ACHIEVEMENTS_COUNT);
        int unlockCount = cursor.getColumnIndex(COLUMN_ACHIEVEMENTS_UNLCOCK_COUNT);
        int id = cursor.getColumnIndex(COLUMN_ACHIEVEMENTS_ID);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AchievementsProgress achievement = new AchievementsProgress();
            achievement.id = cursor.getInt(id);
            achievement.publicId = cursor.getString(publicId);
            achievement.count = cursor.getInt(count);
            achievement.unlockCount = cursor.getInt(unlockCount);
            map.put(achievement.publicId, achievement);

            cursor.moveToNext();
        }
        cursor.close();

        return map;
    }

    /**
     * Every stored hash maps to true; whether a key is present is all that callers can learn, and
     * duplicate rows collapse into a single key.
     */
    public HashMap<String, Boolean> getDialogHashes() {
        HashMap<String, Boolean> map = new HashMap<String, Boolean>();
        String sql = "select * FROM " + DB_TABLE_DIALOG_HASHES + ";";
        Cursor cursor = getWritableDatabase().rawQuery(sql, null);
        int dialog = cursor.getColumnIndex(COLUMN_DIALOG_MD5);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            map.put(cursor.getString(dialog), true);

            cursor.moveToNext();
        }
        cursor.close();

        return map;
    }

    /**=====================================================================================**
     *
     *                               DATABASE UPDATION SECTION
     *
     *
     ** ====================================================================================**/


    public void openDB(){
        // Must run before any save method or clearData, since those use mDataBase directly. It
        // must also run again after getPlanets, because that method closes the helper's database.
        mDataBase =  getWritableDatabase();
    }

    /**
     * Saves each planet's levels before updating the planet row. Only current and done are
     * written, matched by the planet's id; an id that matches no row updates nothing.
     */
    public void savePlanetsProgress(ArrayList<PlanetProgress> planetProgresses){
        ContentValues args;
        for (PlanetProgress planet: planetProgresses) {
            saveLevelsProgress(planet.levelsProgress);
            args = new ContentValues();
            args.put(COLUMN_PLANET_IS_CURRENT, planet.isCurrent ? TRUE : FALSE);
            args.put(COLUMN_PLANET_IS_DONE, planet.isDone ? TRUE : FALSE);
            mDataBase.update(DB_TABLE_PLANETS, args, COLUMN_PLANET_ID + "=" + planet.id, null);
        }
    }

    /**
     * Writes only current, done, stars and max score, so path, description, combo and planet keep
     * their seeded values.
     */
    public void saveLevelsProgress(ArrayList<LevelProgress> levelProgresses){
        ContentValues args;
        for (LevelProgress level: levelProgresses) {
            args = new ContentValues();
            args.put(COLUMN_LEVELS_IS_CURRENT, level.isCurrent ? TRUE : FALSE);
            args.put(COLUMN_LEVELS_IS_DONE, level.isDone ? TRUE : FALSE);
            args.put(COLUMN_LEVELS_STARS, level.starsCount);
            args.put(COLUMN_LEVELS_MAX_SCORE, level.maxScore);
            mDataBase.update(DB_TABLE_LEVELS, args, COLUMN_LEVELS_ID + "=" + level.id, null);
        }
    }

    /**
     * Only max wave and max score are written back, matched by id.
     */
    public void saveSurviveLevelsProgress(ArrayList<LevelProgress> levelProgresses){
        ContentValues args;
        for (LevelProgress level: levelProgresses) {
            args = new ContentValues();
            args.put(COLUMN_SURVIVE_LEVELS_MAX_WAVE, level.maxWave);
            args.put(COLUMN_SURVIVE_LEVELS_MAX_SCORE, level.maxScore);
            mDataBase.update(DB_TABLE_SURVIVE_LEVELS, args, COLUMN_SURVIVE_LEVELS_ID + "=" + level.id, null);
        }
    }

    /**
     * The flags are put as Booleans, which Android binds as 1 and 0, matching TRUE and FALSE so
     * getPlayerProgress reads them back. The row is matched by the id that getPlayerProgress
     * loaded.
     */
    public void savePlayerProgress(PlayerProgress playerProgress){
        ContentValues args = new ContentValues();
        args.put(COLUMN_PLAYER_CASH, playerProgress.cashCount);
        args.put(COLUMN_PLAYER_GOLD, playerProgress.goldCount);
        args.put(COLUMN_PLAYER_IS_DEFENCE_DONE, playerProgress.isDefenceDone);
        args.put(COLUMN_PLAYER_MADE_RETWEET, playerProgress.isMadeRetweet);
        args.put(COLUMN_PLAYER_MADE_FB_LIKE, playerProgress.isMadeFBLike);
        args.put(COLUMN_PLAYER_MADE_RATE, playerProgress.isMadeRatedApp);
        args.put(COLUMN_PLAYER_AD_ENABLED, GalaxyReconApp.isAdEnabled);
        args.put(COLUMN_PLAYER_IRON_MAN_CONVERSATION, playerProgress.hasShownIronManRef);
        args.put(COLUMN_PLAYER_NEXT_DAILY_REWARD_TIME, playerProgress.nextDailyRewardTime);
        args.put(COLUMN_PLAYER_NEXT_HOURLY_REWARD_TIME, playerProgress.nextHourlyRewardTime);
        args.put(COLUMN_PLAYER_BOUGHT_AMMO, playerProgress.boughtAmmoHolderCount);
        mDataBase.update(DB_TABLE_PLAYER, args, COLUMN_PLAYER_ID + "=" + playerProgress.id, null);
    }

    /**
     * Only the count changes; the type and the price reference stay as seeded.
     */
    public void saveGoodsProgress(ArrayList<Goods> goods){
        ContentValues args;
        for (Goods good : goods) {
            args = new ContentValues();
            args.put(COLUMN_GOODS_COUNT, good.count);
            mDataBase.update(DB_TABLE_GOODS, args, COLUMN_GOODS_ID + "=" + good.id, null);
        }
    }

    /**
     * Writes the current count into is_bought along with the current and premium flags; the price
     * references are never rewritten.
     */
    public void saveGunProgress(ArrayList<ProgressGun> guns){
        ContentValues args;
        for (ProgressGun gun: guns) {
            args = new ContentValues();
            args.put(COLUMN_GUN_IS_BOUGHT, gun.getCurrentCount());
            args.put(COLUMN_GUN_IS_CURRENT, gun.isCurrent ? TRUE : FALSE);
            args.put(COLUMN_GUN_IS_PREMIUM, gun.isPremium? TRUE : FALSE);
            mDataBase.update(DB_TABLE_GUNS, args, COLUMN_GUN_ID + "=" + gun.id, null);
        }
    }

    /**
     * Writes the count, the current flag and the level, so an armor row can change its level after
     * it is bought.
     */
    public void saveArmorProgress(ArrayList<ProgressArmor> armors){
        ContentValues args;
        for (ProgressArmor armor: armors) {
            args = new ContentValues();
            args.put(COLUMN_ARMOR_IS_BOUGHT, armor.getCurrentCount());
            args.put(COLUMN_ARMOR_IS_CURRENT, armor.isCurrent ? TRUE : FALSE);
            args.put(COLUMN_ARMOR_LEVEL, armor.armorLevel);
            mDataBase.update(DB_TABLE_ARMORS, args, COLUMN_ARMOR_ID + "=" + armor.id, null);
        }
    }

    /**
     * Rows are matched by the id inside each value rather than by the map key, and only count is
     * written, so unlock_count keeps its seeded target.
     */
    public void saveAchievementsProgress(HashMap<String, AchievementsProgress> achievementsMap){
        ContentValues args;
        for (Map.Entry<String, AchievementsProgress> achievement: achievementsMap.entrySet()) {
            args = new ContentValues();
            args.put(COLUMN_ACHIEVEMENTS_COUNT, achievement.getValue().count);
            mDataBase.update(DB_TABLE_ACHIEVEMENTS, args, COLUMN_ACHIEVEMENTS_ID + "=" + achievement.getValue().id, null);
        }
    }

    /**
     * Inserts a new row for every entry on every call, with no uniqueness check on md5. Saving the
     * same map twice therefore stores duplicate rows, which getDialogHashes folds back into one
     * key.
     */
    public void saveDialogHashes(HashMap<String, Boolean> dialogHashes){
        ContentValues args;
        for (Map.Entry<String, Boolean> dialog: dialogHashes.entrySet()) {
            args = new ContentValues();
            args.put(COLUMN_DIALOG_MD5, dialog.getKey());
            args.put(COLUMN_DIALOG_IS_SHOWED, TRUE);
            mDataBase.insert(DB_TABLE_DIALOG_HASHES, null, args);
        }
    }

    /**
     * Drops all ten tables and runs onCreate on the same handle, which recreates the tables and
     * reseeds them, so all progress returns to the starting values in fillData. Dropping an
     * AUTOINCREMENT table also clears its sequence, so ids start again at 1. openDB must have been
     * called first.
     */
    public void clearData(){
        mDataBase.execSQL("DROP TABLE IF EXISTS '" + DB_TABLE_PLAYER + "'");
        mDataBase.execSQL("DROP TABLE IF EXISTS '" + DB_TABLE_LEVELS + "'");
        mDataBase.execSQL("DROP TABLE IF EXISTS '" +  DB_TABLE_SURVIVE_LEVELS + "'");
        mDataBase.execSQL("DROP TABLE IF EXISTS '" + DB_TABLE_GOODS + "'");
        mDataBase.execSQL("DROP TABLE IF EXISTS '" + DB_TABLE_GUNS + "'");
        mDataBase.execSQL("DROP TABLE IF EXISTS '" + DB_TABLE_PRICE + "'");
        mDataBase.execSQL("DROP TABLE IF EXISTS '" + DB_TABLE_PLANETS + "'");
        mDataBase.execSQL("DROP TABLE IF EXISTS '" + DB_TABLE_ACHIEVEMENTS + "'");
        mDataBase.execSQL("DROP TABLE IF EXISTS '" + DB_TABLE_ARMORS + "'");
        mDataBase.execSQL("DROP TABLE IF EXISTS '" + DB_TABLE_DIALOG_HASHES + "'");
        onCreate(mDataBase);
    }
}
