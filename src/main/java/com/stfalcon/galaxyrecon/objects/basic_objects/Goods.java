/*
 * Shop entry for in-game goods, with one case per GoodsType. Buying first checks the per-type
 * limit in isAbleToBuy and then affordability through MoneyManger. On success it raises the count,
 * takes the money from the player's progress and applies any immediate effect to the GameScene's
 * player. Prices, limits, titles and icons are all chosen by switching on the type.
 */
package com.stfalcon.galaxyrecon.objects.basic_objects;

import android.util.Log;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.MoneyManger;
import com.stfalcon.galaxyrecon.managers.MoneyManger.BUYING_RESULT;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.progress.Price;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;

public class Goods implements BasicMerchandise{
    private static final String LOG_TAG = "GalaxyRecon_"+ Goods.class.getName();
    /**
     * Fixed when the class loads as the number of GoodsType constants, which is 6.
     */
    private static final int size = GoodsType.values().length;

    public static int getSize() {
        return size;
    }

    public int id;
    public GoodsType type;
    public int count;

    public enum GoodsType {
        STIMPACK, GRENADE, AMMO, DAMAGE, FIRERATE, REVIVE;
    }

    /**
     * Function of an instant buying. You get a good and lose money in one difference.
     */
    public BUYING_RESULT buyMerchandise() {
        // The limit is checked before the money, so a capped item returns FULL_OF_GOOD even when
        // the player cannot afford it.
        BUYING_RESULT result;
        if(isAbleToBuy()){
            result = MoneyManger.canBeBought(getPrice());
            if(result == BUYING_RESULT.OK){
                //BUYING
                    count++;
                    // The count is raised before the money is taken, and the same getPrice value
                    // that was checked is charged.
                    ProgressManager.getInstance().getPlayerProgress().decreaseMoney(getPrice());

                    // Only STIMPACK and AMMO act here. Other types only raise the count and take
                    // the money.
                    if (type == Goods.GoodsType.STIMPACK){
                        GameScene.getInstance().getPlayer().useSteamPack();

                        ProgressManager.getInstance().incAchievementProgress(GalaxyReconApp.getInstance().getString(R.string.achievement_id_medic));
                    }

                    if (type == Goods.GoodsType.AMMO){
                        ProgressManager.getInstance().useGood(Goods.GoodsType.AMMO);

                        // With a pistol in hand, ammo is bought by giving the player a temporary
                        // copy of the current progress gun. Any other gun is refilled by its own
                        // maximum ammo count.
                        if (GameScene.getInstance().getPlayer().getGun().getGunType() == GunFactory.PlayerGuns.PISTOL) {
                            GameScene.getInstance().getPlayer().pickUpTemporaryGun(GunFactory.getGun(ProgressManager.getInstance().getCurrentGun(), GameScene.getInstance().getPlayer()));
                        } else {
                            GameScene.getInstance().getPlayer().getGun().addBoughtAmmo(GameScene.getInstance().getPlayer().getGun().getMaxAmmoCount());
                        }
                    }

            }
        }else{
            // No price check is made when the limit is reached.
            result = BUYING_RESULT.FULL_OF_GOOD;
        }
        return result;
    }

    @Override
    public ITextureRegion getTextureRegion() {
        return ResourcesManager.getInstance().getGoodIconRegion(type);
    }

    @Override
    public Price getPrice() {
        // A new Price is built on each call. The final return is reached only if a constant has no
        // case here.
        switch (type) {
            case STIMPACK:
                return new Price(400,0);
            case GRENADE:
                return new Price(200,0);
            case AMMO:
                return new Price(200,0);
            case DAMAGE:
                return new Price(500,0);
            case FIRERATE:
                return new Price(500,0);
            case REVIVE:
                return new Price(0,25);
        }
        return  new Price(0,0);
    }

    @Override
    public boolean isAbleToBuy() {
        // STIMPACK ignores the count cap and is buyable only while the player's health fraction is
        // below 1. DAMAGE and FIRERATE also need the player's bonus value to equal 1.
        switch (type) {
            case STIMPACK:
                return GameScene.getInstance().getPlayer().getCurrentHealthPartOfFull() < 1;
            case DAMAGE:
                return getCurrentCount() < getMaxCount()  && GameScene.getInstance().getPlayer().getBonusDamage() ==1 ;
            case FIRERATE:
                return getCurrentCount() < getMaxCount()  && GameScene.getInstance().getPlayer().getBonusFireRate() ==1 ;
        }
        // For example, a GRENADE with count 9 is buyable, but at count 10 it reaches
        // maxGrenadesCount and returns FULL_OF_GOOD.
        return getCurrentCount() < getMaxCount();
    }

    /**
     * These limits are static, so changing one applies to every Goods instance.
     */
    public static int maxCount = 3;
    public static int maxGrenadesCount = 10;

    @Override
    public int getMaxCount() {
        int max;
        switch (type) {
            case GRENADE:
                max = maxGrenadesCount;
                break;
            case FIRERATE:
                max = 1;
                break;
            case DAMAGE:
                max = 1;
                break;
            default:
                max = maxCount;
                break;
        }
        return max;
    }

    @Override
    public int getCurrentCount() {
        return count;
    }

    @Override
    public void setCurrentCount(int count) {
        // Only logs. The count changes only through buyMerchandise or by writing the public field.
        Log.v(LOG_TAG, "WE CAN'T SET IT MANUALLY");
    }

    @Override
    public void increaseCurrentCount() {

    }

    @Override
    public String getTitleByType() {
        switch (type) {
            case STIMPACK:
                return "Medkit";
            case GRENADE:
                return "Grenade";
            case AMMO:
                return "Ammo";
            case DAMAGE:
                return "Damage 2x";
            case FIRERATE:
                return "FireRate 2x";
            case REVIVE:
                return "Life";
        }
        return "";
    }
}
