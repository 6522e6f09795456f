/*
 * Keeps the game's saved state in a SQLite file. onCreate builds ten tables and seeds the starting
 * player, planets, levels, survival maps, goods, guns, armors and achievements; each priced item
 * stores the _id of a row in the shared price table instead of the amounts. The instance load
 * methods read each table into shop and map objects, resolving price ids through loadPrice and
 * each planet's levels through loadLevelsForPlanet. The static save methods write edited fields
 * back through the static database field, so openDatabase must run before any save, and each
 * update targets the _id that the object kept from loading.
 */
package com.stfalcon.galaxyrecon;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.stfalcon.galaxyrecon.bonus.Consumable;
import com.stfalcon.galaxyrecon.bonus.ConsumableShopItem;
import com.stfalcon.galaxyrecon.core.Planet;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.entity.hull.ArmorLevel;
import com.stfalcon.galaxyrecon.shop2.ArmorItem;
import com.stfalcon.galaxyrecon.shop2.ItemEntry;
import com.stfalcon.galaxyrecon.shop2.Mover;
import com.stfalcon.galaxyrecon.shop2.ShopItemInfo;
import com.stfalcon.galaxyrecon.shop2.Vector22;
import com.stfalcon.galaxyrecon.shop2.WeaponItem;
import com.stfalcon.galaxyrecon.shop2.WeaponSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GameDatabase extends SQLiteOpenHelper {

    /**
     * Prefix for every Log.v line that reports the row id returned by an insert.
     */
    public static final String TAG = "GalaxyReacon_" + GameDatabase.class.getName();
    final String dropPlanetsSql = "DROP TABLE IF EXISTS 'planets'";
    final String dropGoodsSql = "DROP TABLE IF EXISTS 'goods'";
    final String dropLevelsSql = "DROP TABLE IF EXISTS 'levels'";
    final String dropSurviveLevelsSql = "DROP TABLE IF EXISTS 'survive_levels'";
    final String dropGunsSql = "DROP TABLE IF EXISTS 'guns'";
    final String dropPlayerSql = "DROP TABLE IF EXISTS 'player'";
    final String dropPriceSql = "DROP TABLE IF EXISTS 'price'";
    final String dropAchievementsSql = "DROP TABLE IF EXISTS 'achievements'";
    final String dropArmorsSql = "DROP TABLE IF EXISTS 'armors'";
    final String dropDialogsSql = "DROP TABLE IF EXISTS 'dialogs'";
    /**
     * Shared handle used by every static save method; it stays null until openDatabase assigns it,
     * so a save called earlier throws a NullPointerException.
     */
    public static SQLiteDatabase database;

    /**
     * constructor of the db, version 1 of galaxy_recon.db
     *
     * @param context context
     */
    public GameDatabase(Context context) {
        // No cursor factory is passed, so default cursors are used. SQLiteOpenHelper calls
        // onCreate when the file does not exist yet, and calls onUpgrade only when this version
        // number is higher than the stored one.
        super(context, "galaxy_recon.db", null, 1);
    }

    /**
     * Inserts one cash/gold pair and returns the generated _id, which callers store in their own
     * price column; SQLiteDatabase.insert returns -1 when the row cannot be written.
     */
    private static long addPrice(int cash, int gold, SQLiteDatabase db) {
        final ContentValues values = new ContentValues();
        values.put("cash", cash);
        values.put("gold", gold);
        long priceId = db.insert("price", null, values);
        Log.v(TAG, "add price " + priceId);
        values.clear();
        return priceId;
    }

    /**
     * Returns the cash/gold pair of price row id, or null when no row has that id (for example an
     * id of -1 from a failed insert); because _id is the primary key the loop sees at most one
     * row.
     */
    private Vector22 loadPrice(int id) {
        Vector22 price = null;
        String query = "select * FROM price where _id = " + id + ";";
        Cursor cur = getWritableDatabase().rawQuery(query, null);
        final int cashColumn = cur.getColumnIndex("cash");
        final int goldColumn = cur.getColumnIndex("gold");
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            price = new Vector22(cur.getInt(cashColumn), cur.getInt(goldColumn));
            cur.moveToNext();
        }
        cur.close();
        return price;
    }

    /**
     * Selects the level rows whose planet text equals the string form of planet1.target, so
     * loadPlanets must set target before calling this; the result holds one ShopItemInfo per row
     * in cursor order.
     */
    private ArrayList loadLevelsForPlanet(WeaponSlot planet1) {
        String query = "select * FROM levels where planet = \"" + planet1.target + "\";";
        Cursor cur = getWritableDatabase().rawQuery(query, null);
        ArrayList levels = new ArrayList();
        final int currentColumn = cur.getColumnIndex("current");
        final int isDoneColumn = cur.getColumnIndex("is_done");
        final int starsColumn = cur.getColumnIndex("stars");
        final int descriptionColumn = cur.getColumnIndex("description");
        final int upgradeColumn = cur.getColumnIndex("combo");
        final int unitColumn = cur.getColumnIndex("tmx_path");
        final int idColumn = cur.getColumnIndex("_id");
        final int levelsColumn = cur.getColumnIndex("score");
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            ShopItemInfo item = new ShopItemInfo();
            // Column-to-field mapping that savePlanets reverses: current to unlocked, is_done to
            // selected, stars to price, combo to stock, tmx_path to name, _id to level and score
            // to slot; any stored value other than 1 reads as false.
            item.unlocked = 1 == cur.getInt(currentColumn);
            item.selected = 1 == cur.getInt(isDoneColumn);
            item.description = cur.getString(descriptionColumn);
            item.stock = cur.getInt(upgradeColumn);
            item.price = cur.getInt(starsColumn);
            item.name = cur.getString(unitColumn);
            // The row _id kept in level is the key savePlanets uses for its update, so this field
            // must not be changed in memory.
            item.level = cur.getInt(idColumn);
            item.slot = cur.getInt(levelsColumn);
            levels.add(item);
            cur.moveToNext();
        }
        cur.close();
        return levels;
    }

    /**
     * inserts a planet to db, one planet per row
     *
     * @param current     1 if it is already visible in planet list
     * @param description description
     * @param icon        planet name
     * @param planetType  planet type, stored by its enum name
     * @param db          writable database
     */
    private static void addPlanet(int current, String description, String icon, Planet planetType, SQLiteDatabase db) {
        // A new planet is never marked done; type holds the enumName text, which loadPlanets turns
        // back into a Planet through parseEnum.
        final ContentValues values = new ContentValues();
        values.put("is_done", 0);
        values.put("current", current);
        values.put("description", description);
        values.put("name", icon);
        values.put("type", GalaxyReconApp.enumName(planetType));
        long id = db.insert("planets", null, values);
        Log.v(TAG, "add planet " + id);
    }

    /**
     * inserts starting values for gun of class
     *
     * @param type      enum PlayerWeapon
     * @param price     cash price
     * @param sPrice    gold price
     * @param premium   cash price of the premium version
     * @param premPrice gold price of the premium version
     * @param isBought  have it in possesion
     * @param db        WRITABLE database
     */
    private static void addGun(PlayerWeapon type, int price, int sPrice, int premium, int premPrice, int isBought, SQLiteDatabase db) {
        // Writes two price rows before the gun row so that both generated ids can be stored in it.
        // For PISTOL this inserts (1, 1) as the normal price and (3000, 500) as the premium price.
        final ContentValues values = new ContentValues();
        long arg = addPrice(price, sPrice, db);
        long arg1 = addPrice(premium, premPrice, db);
        values.clear();
        values.put("type", GalaxyReconApp.enumName(type));
        values.put("price", arg);
        values.put("price_premium", arg1);
        // Every gun starts neither premium nor current; saveGuns later overwrites both flags from
        // the shop item.
        values.put("is_premium", 0);
        values.put("is_bought", isBought);
        values.put("current", 0);
        long id = db.insert("guns", null, values);
        Log.v(TAG, "add gun " + id);
    }

    /**
     * inits database with medkits, grenades, instants for players abilities
     *
     * @param type   enum Consumable
     * @param number starting quantity
     * @param price  cash price
     * @param rSum   gold price
     * @param db     WRITABLE database
     */
    private static void addGood(Consumable type, int number, int price, int rSum, SQLiteDatabase db) {
        // The price row is inserted first and only its id goes into the goods row; loadGoods does
        // not read that id back.
        final ContentValues values = new ContentValues();
        long id = addPrice(price, rSum, db);
        values.clear();
        values.put("type", GalaxyReconApp.enumName(type));
        values.put("count", number);
        values.put("price", id);
        long id2 = db.insert("goods", null, values);
        Log.v(TAG, "add good " + id2);
    }

    /**
     * inserts an armor level
     *
     * @param type     ArmorLevel
     * @param level    armor level
     * @param price    cash price
     * @param sPrice   gold price
     * @param isBought 1 if already bought
     * @param current  1 if currently worn
     * @param db       writable database
     */
    private static void addArmor(ArmorLevel type, int level, int price, int sPrice, int isBought, int current, SQLiteDatabase db) {
        final ContentValues values = new ContentValues();
        // Same pattern as addGun but with a single price row; the level column becomes the tier
        // when loadArmors reads it.
        long id = addPrice(price, sPrice, db);
        values.clear();
        values.put("type", GalaxyReconApp.enumName(type));
        values.put("level", level);
        values.put("price", id);
        values.put("is_bought", isBought);
        values.put("current", current);
        long id2 = db.insert("armors", null, values);
        Log.v(TAG, "add armor " + id2);
    }

    /**
     * writes the player's state back to its row
     *
     * @param player player to save
     */
    public static void savePlayer(Mover player) {
        // Reverses loadPlayer field by field. Boolean fields bind as 1 or 0, which loadPlayer
        // compares with 1.
        final ContentValues values = new ContentValues();
        values.put("cash", player.x);
        values.put("gold", player.y);
        values.put("is_defence_done", player.moving);
        values.put("made_retweet", player.active);
        values.put("made_fb_like", player.ready);
        values.put("made_rate", player.dead);
        // The ad flag comes from the app-wide GalaxyReconApp.initialized, not from the player
        // object, matching where loadPlayer puts it.
        values.put("ad_enabled", GalaxyReconApp.initialized);
        values.put("irn_man_chat", player.hit);
        // The daily time is stored from startTime and the hourly time from timeout, the same
        // pairing loadPlayer reads back.
        values.put("next_daily_reward_time", player.startTime);
        values.put("next_hourly_reward_time", player.timeout);
        values.put("bought_ammo", player.speed);
        // heading holds the player row _id set by loadPlayer; a Mover that was not loaded keeps
        // its default heading and may match no row.
        database.update("player", values, "_id=" + player.heading, null);
    }

    /**
     * inits database with achievement rows
     *
     * @param publicId    public achievement id
     * @param unlockCount count needed to unlock the achievement
     * @param db          WRITABLE database
     */
    private static void addAchievement(String publicId, int unlockCount, SQLiteDatabase db) {
        // Progress always starts at 0; unlock_count is the threshold stored next to it, for
        // example 1000 for the first seeded achievement.
        final ContentValues values = new ContentValues();
        values.put("public_id", publicId);
        values.put("count", 0);
        values.put("unlock_count", unlockCount);
        long arg2 = db.insert("achievements", null, values);
        Log.v(TAG, "add achievement " + arg2);
    }

    /**
     * inserts a level of a planet to db
     *
     * @param unitPath    maps path relative to Assets dir
     * @param current     1 if it is already available
     * @param description description, title
     * @param upgrades    combo value of the level
     * @param planetType  planet of the level, stored by its enum name
     * @param db          writable database
     */
    private static void addLevel(String unitPath, int current, String description, int upgrades, Planet planetType, SQLiteDatabase db) {
        // A new level starts with no stars, no score and not done; combo is the only per-level
        // number chosen at seed time.
        final ContentValues values = new ContentValues();
        values.put("tmx_path", unitPath);
        values.put("is_done", 0);
        values.put("current", current);
        values.put("stars", 0);
        values.put("description", description);
        values.put("combo", upgrades);
        values.put("planet", GalaxyReconApp.enumName(planetType));
        values.put("score", 0);
        long id = db.insert("levels", null, values);
        Log.v(TAG, "add level " + id);
    }

    /**
     * inserts a survival level
     *
     * @param unitPath    maps path relative to Assets dir
     * @param description maps description
     * @param db          writable
     */
    private static void addSurviveLevel(String unitPath, String description, SQLiteDatabase db) {
        // Survival maps start locked, with no best wave and no score; their combo column is left
        // unset.
        final ContentValues values = new ContentValues();
        values.put("tmx_path", unitPath);
        values.put("description", description);
        values.put("current", 0);
        values.put("max_wave", 0);
        values.put("score", 0);
        long id = db.insert("survive_levels", null, values);
        Log.v(TAG, "add survive level " + id);
    }

    /**
     * saves the state of all planets and their levels
     *
     * @param planets planets to save
     */
    public static void savePlanets(ArrayList planets) {
        // For each planet, every level row is updated first and then the planet row. Only progress
        // fields are written back; names, descriptions and paths stay as seeded.
        for (Iterator i = planets.iterator(); i.hasNext(); ) {
            WeaponSlot o1 = (WeaponSlot) i.next();
            for (Iterator i1 = o1.entries.iterator(); i1.hasNext(); ) {
                ShopItemInfo level = (ShopItemInfo) i1.next();
                final ContentValues values = new ContentValues();
                values.put("current", level.unlocked ? 1 : 0);
                values.put("is_done", level.selected ? 1 : 0);
                values.put("stars", level.price);
                values.put("score", level.slot);
                // level.level is the level row _id that loadLevelsForPlanet stored.
                database.update("levels", values, "_id=" + level.level, null);
            }
            final ContentValues values = new ContentValues();
            // enabled goes to current and visible to is_done, the reverse of loadPlanets;
            // slotIndex carries the planet row _id.
            values.put("current", o1.enabled ? 1 : 0);
            values.put("is_done", o1.visible ? 1 : 0);
            database.update("planets", values, "_id=" + o1.slotIndex, null);
        }
    }

    /**
     * Only the map values are used: cost is written as the progress count into the row whose _id
     * is kept in quantity. The keys are ignored, so the map's public-id keys do not affect which
     * row is updated.
     */
    public static void saveAchievements(HashMap planets) {
        for (Iterator i1 = planets.entrySet().iterator(); i1.hasNext(); ) {
            Map.Entry pairs = (Map.Entry) i1.next();
            final ContentValues values = new ContentValues();
            values.put("count", ((ItemEntry) pairs.getValue()).cost);
            database.update("achievements", values, "_id=" + ((ItemEntry) pairs.getValue()).quantity, null);
        }
    }

    /**
     * save survival levels
     *
     * @param levels levels to save
     */
    public static void saveSurviveLevels(ArrayList levels) {
        // Writes the best wave (bonus) and score (slot) of each survival map to the row whose _id
        // is level; the unlocked flag is not saved.
        for (Iterator i = levels.iterator(); i.hasNext(); ) {
            ShopItemInfo o1 = (ShopItemInfo) i.next();
            final ContentValues values = new ContentValues();
            values.put("max_wave", o1.bonus);
            values.put("score", o1.slot);
            database.update("survive_levels", values, "_id=" + o1.level, null);
        }
    }

    /**
     * Inserts a fresh row with is_show 1 for every key on each call, without checking for an
     * existing row. A key saved twice therefore gets two rows; loadDialogs collapses them because
     * it builds a map keyed by md5. Map values are not used.
     */
    public static void saveDialogs(HashMap dialogs) {
        for (Iterator i = dialogs.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry o1 = (Map.Entry) i.next();
            final ContentValues values = new ContentValues();
            values.put("md5", (String) o1.getKey());
            values.put("is_show", 1);
            database.insert("dialogs", null, values);
        }
    }

    /**
     * save the counts of the goods
     *
     * @param items goods to save
     */
    public static void saveGoods(ArrayList items) {
        // purchased becomes the stored count and quantity is the goods row _id taken from
        // loadGoods.
        for (Iterator i1 = items.iterator(); i1.hasNext(); ) {
            ConsumableShopItem o = (ConsumableShopItem) i1.next();
            final ContentValues values = new ContentValues();
            values.put("count", o.purchased);
            database.update("goods", values, "_id=" + o.quantity, null);
        }
    }

    /**
     * save bought state, current and premium flags of the guns
     *
     * @param items guns to save
     */
    public static void saveGuns(ArrayList items) {
        // The owned count from getCount goes to is_bought (loadGuns feeds it back through
        // setLevel), purchasable goes to current and upgraded goes to is_premium; price rows are
        // never rewritten.
        for (Iterator i1 = items.iterator(); i1.hasNext(); ) {
            WeaponItem o = (WeaponItem) i1.next();
            final ContentValues values = new ContentValues();
            values.put("is_bought", o.getCount());
            values.put("current", o.purchasable ? 1 : 0);
            values.put("is_premium", o.upgraded ? 1 : 0);
            database.update("guns", values, "_id=" + o.level, null);
        }
    }

    /**
     * save bought state, current flag and level of the armors
     *
     * @param items armors to save
     */
    public static void saveArmors(ArrayList items) {
        // Same as saveGuns, except that tier is stored as the armor level and armorClass holds the
        // row _id.
        for (Iterator i1 = items.iterator(); i1.hasNext(); ) {
            ArmorItem o = (ArmorItem) i1.next();
            final ContentValues values = new ContentValues();
            values.put("is_bought", o.getCount());
            values.put("current", o.purchasable ? 1 : 0);
            values.put("level", o.tier);
            database.update("armors", values, "_id=" + o.armorClass, null);
        }
    }

    /**
     * loads all planets with their levels from db
     *
     * @return list of planets
     */
    public final ArrayList loadPlanets() {
        this.close();
        // Reads every planet row in cursor order and runs one nested query per planet to attach
        // its levels.
        Cursor cur = getWritableDatabase().rawQuery("select * FROM planets;", null);
        ArrayList planets = new ArrayList();
        final int currentColumn = cur.getColumnIndex("current");
        final int isDoneColumn = cur.getColumnIndex("is_done");
        final int nameColumn = cur.getColumnIndex("name");
        final int descriptionColumn = cur.getColumnIndex("description");
        final int levelsColumn = cur.getColumnIndex("type");
        final int idColumn = cur.getColumnIndex("_id");
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            WeaponSlot weaponSlot = new WeaponSlot();
            // current maps to enabled and is_done to visible, the pair that savePlanets writes
            // back.
            weaponSlot.enabled = 1 == cur.getInt(currentColumn);
            weaponSlot.visible = 1 == cur.getInt(isDoneColumn);
            weaponSlot.title = cur.getString(descriptionColumn);
            weaponSlot.iconName = cur.getString(nameColumn);
            String s = cur.getString(levelsColumn);
            // The type text is turned back into a Planet before loadLevelsForPlanet runs, because
            // that query filters on target.
            weaponSlot.target = (Planet) GalaxyReconApp.parseEnum(Planet.class, s);
            weaponSlot.entries = loadLevelsForPlanet(weaponSlot);
            // slotIndex keeps the planet row _id as the key for savePlanets.
            weaponSlot.slotIndex = cur.getInt(idColumn);
            planets.add(weaponSlot);
            cur.moveToNext();
        }
        cur.close();
        return planets;
    }

    /**
     * loads all survival levels from db
     *
     * @return list of survival levels
     */
    public final ArrayList loadSurviveLevels() {
        // Builds one ShopItemInfo per survival row, using the same field layout as
        // loadLevelsForPlanet. In addition, max_wave goes into bonus, and selected and price are
        // left at their defaults.
        Cursor cur = getWritableDatabase().rawQuery("select * FROM survive_levels;", null);
        ArrayList levels = new ArrayList();
        final int currentColumn = cur.getColumnIndex("current");
        final int descriptionColumn = cur.getColumnIndex("description");
        final int upgradeColumn = cur.getColumnIndex("combo");
        final int tmxColumn = cur.getColumnIndex("tmx_path");
        final int idColumn = cur.getColumnIndex("_id");
        final int levelsColumn = cur.getColumnIndex("score");
        final int wavesColumn = cur.getColumnIndex("max_wave");
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            ShopItemInfo item = new ShopItemInfo();
            item.unlocked = 1 == cur.getInt(currentColumn);
            item.description = cur.getString(descriptionColumn);
            item.stock = cur.getInt(upgradeColumn);
            item.bonus = cur.getInt(wavesColumn);
            item.name = cur.getString(tmxColumn);
            item.level = cur.getInt(idColumn);
            item.slot = cur.getInt(levelsColumn);
            levels.add(item);
            cur.moveToNext();
        }
        cur.close();
        return levels;
    }

    /**
     * loads all guns from existing database
     *
     * @return list of guns
     */
    public final ArrayList loadGuns() {
        // Each gun row causes two extra price queries, so loading N guns runs 2N+1 queries in all.
        Cursor cur = getWritableDatabase().rawQuery("select * FROM guns;", null);
        ArrayList guns = new ArrayList();
        final int currentColumn = cur.getColumnIndex("current");
        final int typeColumn = cur.getColumnIndex("type");
        final int countColumn = cur.getColumnIndex("is_bought");
        final int upgradedColumn = cur.getColumnIndex("is_premium");
        final int priceColumn = cur.getColumnIndex("price");
        final int premPriceColumn = cur.getColumnIndex("price_premium");
        final int idColumn = cur.getColumnIndex("_id");
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            WeaponItem item = new WeaponItem();
            int isCurrent = cur.getInt(currentColumn);
            item.purchasable = 1 == isCurrent;
            item.upgraded = 1 == cur.getInt(upgradedColumn);
            int count = cur.getInt(countColumn);
            // The stored is_bought value goes through setLevel; saveGuns reads it back with
            // getCount.
            item.setLevel(count);
            String s = cur.getString(typeColumn);
            item.weaponType = (PlayerWeapon) GalaxyReconApp.parseEnum(PlayerWeapon.class, s);
            int id = cur.getInt(priceColumn);
            // position gets the normal price pair and upgradePosition the premium pair. For
            // MINE_PLANTER the premium pair is (0, 0).
            item.position = loadPrice(id);
            int id1 = cur.getInt(premPriceColumn);
            item.upgradePosition = loadPrice(id1);
            // level holds the gun row _id used by saveGuns.
            item.level = cur.getInt(idColumn);
            guns.add(item);
            cur.moveToNext();
        }
        cur.close();
        return guns;
    }

    /**
     * loads all armor levels from db
     *
     * @return list of armors
     */
    public final ArrayList loadArmors() {
        // Mirrors loadGuns with a single price lookup per row; the stored level becomes tier and
        // the type is parsed as ArmorLevel into weaponType.
        Cursor cur = getWritableDatabase().rawQuery("select * FROM armors;", null);
        ArrayList armors = new ArrayList();
        final int currentColumn = cur.getColumnIndex("current");
        final int typeColumn = cur.getColumnIndex("type");
        final int countColumn = cur.getColumnIndex("is_bought");
        final int upgradedColumn = cur.getColumnIndex("level");
        final int priceColumn = cur.getColumnIndex("price");
        final int idColumn = cur.getColumnIndex("_id");
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            ArmorItem item = new ArmorItem();
            int isCurrent = cur.getInt(currentColumn);
            item.purchasable = 1 == isCurrent;
            item.tier = cur.getInt(upgradedColumn);
            int count = cur.getInt(countColumn);
            item.setLevel(count);
            String s = cur.getString(typeColumn);
            item.weaponType = (ArmorLevel) GalaxyReconApp.parseEnum(ArmorLevel.class, s);
            int id = cur.getInt(priceColumn);
            item.position = loadPrice(id);
            // armorClass holds the armor row _id that saveArmors updates.
            item.armorClass = cur.getInt(idColumn);
            armors.add(item);
            cur.moveToNext();
        }
        cur.close();
        return armors;
    }

    /**
     * loads goods into actual shop list
     *
     * @return list of goods
     */
    public final ArrayList loadGoods() {
        // Only type, count and _id are copied into each item; the price id column is located but
        // not read.
        Cursor cur = getWritableDatabase().rawQuery("select * FROM goods;", null);
        ArrayList goods = new ArrayList();
        final int priceColumn = cur.getColumnIndex("price");
        final int typeColumn = cur.getColumnIndex("type");
        final int countColumn = cur.getColumnIndex("count");
        final int idColumn = cur.getColumnIndex("_id");
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            ConsumableShopItem item = new ConsumableShopItem();
            String s = cur.getString(typeColumn);
            Consumable type = (Consumable) GalaxyReconApp.parseEnum(Consumable.class, s);
            item.consumable = type;
            item.purchased = cur.getInt(countColumn);
            // quantity carries the goods row _id that saveGoods uses as its update key.
            item.quantity = cur.getInt(idColumn);
            goods.add(item);
            cur.moveToNext();
        }
        cur.close();
        return goods;
    }

    /**
     * gets players cash, gold, database id, flags and reward times
     *
     * @return new player item
     */
    public final Mover loadPlayer() {
        // Reads every player row and overwrites the same Mover each time, so the last row wins;
        // onCreate seeds exactly one. On an empty table the Mover keeps its default values and
        // heading matches no row.
        Cursor cur = getWritableDatabase().rawQuery("select * FROM player;", null);
        final int cashColumn = cur.getColumnIndex("cash");
        final int goldColumn = cur.getColumnIndex("gold");
        final int idColumn = cur.getColumnIndex("_id");
        final int defenceColumn = cur.getColumnIndex("is_defence_done");
        final int retweetColumn = cur.getColumnIndex("made_retweet");
        final int fbLikeColumn = cur.getColumnIndex("made_fb_like");
        final int rateColumn = cur.getColumnIndex("made_rate");
        final int addsColumn = cur.getColumnIndex("ad_enabled");
        final int ironManColumn = cur.getColumnIndex("irn_man_chat");
        final int nextHourlyColumn = cur.getColumnIndex("next_hourly_reward_time");
        final int nextDailyColumn = cur.getColumnIndex("next_daily_reward_time");
        final int boughtAmmoColumn = cur.getColumnIndex("bought_ammo");
        Mover player = new Mover();
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            player.x = cur.getInt(cashColumn);
            player.y = cur.getInt(goldColumn);
            // heading stores the row _id that savePlayer uses in its where clause.
            player.heading = cur.getInt(idColumn);
            player.moving = cur.getInt(defenceColumn) == 1;
            player.active = cur.getInt(retweetColumn) == 1;
            player.ready = cur.getInt(fbLikeColumn) == 1;
            // Sets the app-wide flag as a side effect instead of a field on the returned object.
            GalaxyReconApp.initialized = cur.getInt(addsColumn) == 1;
            player.dead = cur.getInt(rateColumn) == 1;
            player.hit = cur.getInt(ironManColumn) == 1;
            // Reward times are read as longs from columns declared with type long.
            player.timeout = cur.getLong(nextHourlyColumn);
            player.startTime = cur.getLong(nextDailyColumn);
            player.speed = cur.getFloat(boughtAmmoColumn);
            cur.moveToNext();
        }
        cur.close();
        return player;
    }

    /**
     * loads all achievements keyed by their public id
     *
     * @return map of achievements
     */
    public final HashMap loadAchievements() {
        // Keys are public_id strings. When two rows share a public id, the later row replaces the
        // earlier one in the map.
        HashMap achievements = new HashMap();
        Cursor cur = getWritableDatabase().rawQuery("select * FROM achievements;", null);
        final int idColumn = cur.getColumnIndex("public_id");
        final int countColumn = cur.getColumnIndex("count");
        final int completitionColumn = cur.getColumnIndex("unlock_count");
        final int dblIdColumn = cur.getColumnIndex("_id");
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            ItemEntry item = new ItemEntry();
            // quantity takes the row _id, cost the progress count and tier the unlock threshold;
            // saveAchievements relies on quantity and cost.
            item.quantity = cur.getInt(dblIdColumn);
            item.label = cur.getString(idColumn);
            item.cost = cur.getInt(countColumn);
            item.tier = cur.getInt(completitionColumn);
            achievements.put(item.label, item);
            cur.moveToNext();
        }
        cur.close();
        return achievements;
    }

    public final HashMap loadDialogs() {
        // Only the presence of a key matters: each md5 string maps to true, and is_show is not
        // read.
        HashMap dialogs = new HashMap();
        Cursor cur = getWritableDatabase().rawQuery("select * FROM dialogs;", null);
        final int hashColumn = cur.getColumnIndex("md5");
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            dialogs.put(cur.getString(hashColumn), true);
            cur.moveToNext();
        }
        cur.close();
        return dialogs;
    }

    /**
     * opens access to database
     */
    public final void openDatabase() {
        // Must run before any static save method, since those write only through this field.
        database = this.getWritableDatabase();
    }

    /**
     * creates database and fills with all the inits
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this once, inside a transaction, when the file is first created;
        // the creates run before any seeding because the add helpers insert into these tables.
        db.execSQL("create table player(_id integer primary key autoincrement, cash int, gold int, is_defence_done int,made_fb_like int,made_rate int,made_retweet int,ad_enabled int,irn_man_chat int,next_daily_reward_time long, next_hourly_reward_time long, bought_ammo real);");
        db.execSQL("create table planets(_id integer primary key autoincrement, is_done int, current int, description text, name text, type text);");
        db.execSQL("create table levels(_id integer primary key autoincrement, is_done int, tmx_path text, stars int, description text, combo int, current int, planet text, score score);");
        db.execSQL("create table survive_levels(_id integer primary key autoincrement, current int, max_wave int, tmx_path text, description text, combo int, score score);");
        db.execSQL("create table goods(_id integer primary key autoincrement, price int, count int, type int);");
        db.execSQL("create table guns(_id integer primary key autoincrement, type text, price int, price_premium int, is_bought int, current int, is_premium int);");
        db.execSQL("create table armors(_id integer primary key autoincrement, type text, level int, price int, is_bought int, current int );");
        // The price table is shared by goods, guns and armors. On a fresh file its ids run 1 to 6
        // for the six goods, 7 to 22 for the eight guns (two rows each) and 23 to 26 for the four
        // armors.
        db.execSQL("create table price(_id integer primary key autoincrement, cash int, gold int);");
        db.execSQL("create table achievements(_id integer primary key autoincrement, public_id text, count int, unlock_count int);");
        db.execSQL("create table dialogs(_id integer primary key autoincrement, md5 text, is_show int);");

        if (db != null) {
            ContentValues values = new ContentValues();
            // Starting balance of 300 cash and 1 gold; every flag and reward time starts at 0.
            values.put("cash", 300);
            values.put("gold", 1);
            values.put("is_defence_done", 0);
            values.put("made_fb_like", 0);
            values.put("made_rate", 0);
            values.put("made_retweet", 0);
            values.put("ad_enabled", 1); // 0 if disabled
            values.put("irn_man_chat", 0);
            values.put("next_daily_reward_time", 0);
            values.put("next_hourly_reward_time", 0);
            values.put("bought_ammo", 0);
            long playerId = db.insert("player", null, values);
            Log.v(TAG, "add player " + playerId);
            values.clear();
            // earth, mars, venus
            addPlanet(1, "Bla bla bla bla bla", "Earth", Planet.EARTH, db);
            // Only Earth is seeded with current 1. Mars and Venus start hidden, and the planets
            // get ids 1 to 3 in insertion order.
            addPlanet(0, "Red planet is waiting for you", "Mars", Planet.MARS, db);
            addPlanet(0, "Venus and that's all", "Venus", Planet.VENUS, db);

            // add levels on earth
            addLevel("tmx/level.1.1.tmx", 1, "", 0, Planet.EARTH, db);
            // Only the first Earth level starts available; the rest start locked and differ only
            // in path and combo value, and the sixteen levels take ids 1 to 16.
            addLevel("tmx/level.1.2.tmx", 0, "", 32, Planet.EARTH, db);
            addLevel("tmx/level.1.3.tmx", 0, "", 72, Planet.EARTH, db);
            addLevel("tmx/level.1.4.tmx", 0, "", 64, Planet.EARTH, db);
            addLevel("tmx/level.1.5.tmx", 0, "", 90, Planet.EARTH, db);
            addLevel("tmx/level.1.6.tmx", 0, "", 96, Planet.EARTH, db);
            addLevel("tmx/level.1.7.tmx", 0, "", 120, Planet.EARTH, db);
            addLevel("tmx/level.1.8.tmx", 0, "", 30, Planet.EARTH, db);
            addLevel("tmx/level.1.9.tmx", 0, "", 65, Planet.EARTH, db);
            addLevel("tmx/level.1.10.tmx", 0, "", 65, Planet.EARTH, db);
            addLevel("tmx/level.1.11.tmx", 0, "", 80, Planet.EARTH, db);
            addLevel("tmx/level.1.12.tmx", 0, "", 25, Planet.EARTH, db);
            addLevel("tmx/level.1.13.tmx", 0, "", 300, Planet.EARTH, db);
            addLevel("tmx/level.1.14.tmx", 0, "", 65, Planet.EARTH, db);
            addLevel("tmx/level.1.15.tmx", 0, "", 60, Planet.EARTH, db);
            addLevel("tmx/level.1.16.tmx", 0, "", 62, Planet.EARTH, db);
            // Each survival map is inserted with the same zeroed progress; their ids run 1 to 4.
            addSurviveLevel("tmx/survival1.tmx", "", db);
            addSurviveLevel("tmx/survival2.tmx", "", db);
            addSurviveLevel("tmx/survival3.tmx", "", db);
            addSurviveLevel("tmx/survival4.tmx", "", db);

            // The player starts with 3 stimpacks and 5 grenades. Every good costs 50 cash except
            // REVIVE, which costs 0 cash and 15 gold.
            addGood(Consumable.STIMPACK, 3, 50, 0, db);
            addGood(Consumable.GRENADE, 5, 50, 0, db);
            addGood(Consumable.AMMO, 0, 50, 0, db);
            addGood(Consumable.DAMAGE, 0, 50, 0, db);
            addGood(Consumable.FIRERATE, 0, 50, 0, db);
            addGood(Consumable.REVIVE, 0, 0, 15, db);

            // PISTOL is the only gun seeded as owned; its normal price row is (1, 1) with id 7,
            // and its premium row is (3000, 500) with id 8.
            addGun(PlayerWeapon.PISTOL, 1, 1, 3000, 500, 1, db);
            addGun(PlayerWeapon.SHOTGUN, 300, 0, 3000, 500, 0, db);
            addGun(PlayerWeapon.UZI, 3500, 300, 4000, 600, 0, db);
            addGun(PlayerWeapon.LAUNCHER, 4000, 450, 5000, 900, 0, db);
            addGun(PlayerWeapon.LASER, 5000, 600, 6000, 1200, 0, db);
            addGun(PlayerWeapon.SPITFIRE, 7500, 900, 8000, 2000, 0, db);
            addGun(PlayerWeapon.BFG, 20000, 2000, 30000, 3000, 0, db);
            addGun(PlayerWeapon.MINE_PLANTER, 15000, 1500, 0, 0, 0, db);

            // All four armor rows share one type and differ by level 0 to 3; only level 0 starts
            // both bought and current.
            addArmor(ArmorLevel.EMPTY, 0, 1000, 500, 1, 1, db);
            addArmor(ArmorLevel.EMPTY, 1, 3000, 100, 0, 0, db);
            addArmor(ArmorLevel.EMPTY, 2, 5000, 500, 0, 0, db);
            addArmor(ArmorLevel.EMPTY, 3, 20000, 2000, 0, 0, db);

            // achievements
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_mad_gunner), 1000, db);
            // Achievement ids come from string resources, so GalaxyReconApp.getInstance() must be
            // available when the database is first created; the second argument is the unlock
            // threshold.
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_i_love_explosions), 30, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_everything_went_better_than_expected), 1, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_you_can_run), 10, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_cant_we_all_just_get_along), 10, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_iscream_you_scream), 10, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_defense_of_the_ancients), 1, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_medic), 20, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_the_bigger_they_are), 1, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_swarm_control), 1, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_spread_the_pain), 15000, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_eat_leaden_death), 1, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_kavai), 1, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_punching_bag), 15, db);
            addAchievement(GalaxyReconApp.getInstance().getString(R.string.achievement_id_pew_pew_pew), 100, db);

        }
    }

    /**
     * no upgrade steps
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
