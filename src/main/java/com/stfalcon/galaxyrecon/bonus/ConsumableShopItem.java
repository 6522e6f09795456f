/*
 * Sells one Consumable kind in the shop, with switches on it for price, display name, purchase
 * limit and availability. buy checks isAvailable, then affordability through PriceChecker; only on
 * PurchaseResult.OK does it count the purchase, spend the price through the game settings and
 * apply the immediate effects for STIMPACK and AMMO. The purchased counter drives both the limit
 * checks and getCount.
 */
package com.stfalcon.galaxyrecon.bonus;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.PriceChecker;
import com.stfalcon.galaxyrecon.core.PurchaseResult;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.model.Price;
import com.stfalcon.galaxyrecon.scene.GameScene;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.factory.WeaponFactory;
import org.andengine.opengl.c.c.b_2;

public class ConsumableShopItem implements ShopItem {

    private static final String TAG = "GalaxyRecon_" + ConsumableShopItem.class.getName();

    public Consumable consumable;
    public int quantity;
    /**
     * Static and mutable, so changing either limit affects every item of the matching kinds at
     * once.
     */
    public static int defaultLimit = 3;
    public static int grenadeLimit = 10;

    public int purchased;

    /**
     * Computed once at class load from the Consumable constants, six with the current list.
     */
    private static final int typeCount = Consumable.values().length;

    public static int getTypeCount() {
        return typeCount;
    }

    /**
     * GRENADE allows 10 purchases, DAMAGE and FIRERATE 1, and every other kind defaultLimit, which
     * is 3 unless changed.
     */
    private int getLimit() {
        int limit;
        switch (consumable) {
            case GRENADE:
                limit = grenadeLimit;
                break;
            case DAMAGE:
            case FIRERATE:
                limit = 1;
                break;
            default:
                limit = defaultLimit;
                break;
        }
        return limit;
    }

    @Override
    public final PurchaseResult buy() {
        PurchaseResult result;
        if (isAvailable()) {
            // An unavailable item returns FULL_OF_GOOD without consulting the price; any non-OK
            // result from the checker is returned unchanged, with nothing counted or spent.
            result = PriceChecker.checkAffordable(getPrice());
            if (result == PurchaseResult.OK) {
                purchased++;

                GameDataManager.getInstance().getSettings().spend(getPrice());

                // GRENADE, DAMAGE, FIRERATE and REVIVE are only counted and charged here; STIMPACK
                // also uses the stimpack and advances the medic achievement.
                if (consumable == Consumable.STIMPACK) {
                    GameScene.getInstance().getPlayer().useStimpack();
                    GameDataManager.getInstance().incrementProgress(
                            GalaxyReconApp.getInstance().getString(R.string.achievement_id_medic));
                }

                if (consumable == Consumable.AMMO) {
                    GameDataManager.getInstance().consumeUpgrade(Consumable.AMMO);
                    // With the pistol equipped, a new weapon built from the selected weapon
                    // replaces it; otherwise the current weapon gets one clip size of ammo through
                    // forceAddAmmo, which adds even where addAmmo would ignore it.
                    if (GameScene.getInstance().getPlayer().getCurrentWeapon().getWeapon() == PlayerWeapon.PISTOL) {
                        GameScene.getInstance().getPlayer().swapWeapon(
                                WeaponFactory.createWeapon(
                                        GameDataManager.getInstance().getSelectedWeapon(),
                                        GameScene.getInstance().getPlayer()));
                    } else {
                        GameScene.getInstance().getPlayer().getCurrentWeapon().forceAddAmmo(
                                GameScene.getInstance().getPlayer().getCurrentWeapon().getClipSize());
                    }
                }
            }
        } else {
            result = PurchaseResult.FULL_OF_GOOD;
        }
        return result;
    }

    @Override
    public final b_2 getIcon() {
        return ResourceManager.getInstance().getGoodsIcon(consumable);
    }

    @Override
    public final Price getPrice() {
        Price price;
        switch (consumable) {
            case STIMPACK:
                // REVIVE is the only kind charged on the second Price argument (0, 25); the rest
                // use the first. Every current constant has a case, so default is not reached.
                price = new Price(400, 0);
                break;
            case GRENADE:
                price = new Price(200, 0);
                break;
            case DAMAGE:
                price = new Price(500, 0);
                break;
            case FIRERATE:
                price = new Price(500, 0);
                break;
            case REVIVE:
                price = new Price(0, 25);
                break;
            case AMMO:
                price = new Price(200, 0);
                break;
            default:
                price = new Price(0, 0);
                break;
        }
        return price;
    }

    @Override
    public final boolean isAvailable() {
        boolean available;
        switch (consumable) {
            case STIMPACK:
                // STIMPACK ignores purchased and the limit: it is available whenever the health
                // ratio is below 1.0.
                available = GameScene.getInstance().getPlayer().getHealthRatio() < 1.0f;
                break;
            case DAMAGE:
                // DAMAGE and FIRERATE need both the single purchase unused and a player multiplier
                // of exactly 1.0, so an already boosted player cannot buy another.
                available = purchased < getLimit() &&
                        GameScene.getInstance().getPlayer().getDamageMultiplier() == 1.0f;
                break;
            case FIRERATE:
                available = purchased < getLimit() &&
                        GameScene.getInstance().getPlayer().getPowerMultiplier() == 1.0f;
                break;
            default:
                // Example: for GRENADE this is true with purchased at 9 and false at 10.
                available = purchased < getLimit();
                break;
        }
        return available;
    }

    @Override
    public final int getCount() {
        // Returns purchased, not the quantity field.
        return purchased;
    }

    @Override
    public final String getName() {
        String name;
        // Names come from string resources through GameActivity; every current constant has a
        // case.
        switch (consumable) {
            case STIMPACK:
                name = GameActivity.getInstance().getString(R.string.shop_medkit);
                break;
            case GRENADE:
                name = GameActivity.getInstance().getString(R.string.shop_grenade);
                break;
            case DAMAGE:
                name = GameActivity.getInstance().getString(R.string.shop_damage_bonus);
                break;
            case FIRERATE:
                name = GameActivity.getInstance().getString(R.string.shop_firerate_bonus);
                break;
            case REVIVE:
                name = GameActivity.getInstance().getString(R.string.shop_life);
                break;
            case AMMO:
                name = GameActivity.getInstance().getString(R.string.shop_ammo);
                break;
            default:
                name = "";
                break;
        }
        return name;
    }
}
