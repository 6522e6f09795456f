/*
 * Describes a shop item whose purchase grants coins: the gold flag picks the gold or cash coin
 * regions from ResourcesManager, and getAchievedPrice turns achieveGoodCount into a Price on the
 * matching side. The BasicMerchandise methods return fixed values, so such an item is always
 * buyable, costs a zero Price, has a maximum count of one and never records a count. The price
 * string is kept as given and is not used by getPrice, while description doubles as the title.
 */
package com.stfalcon.galaxyrecon.base;

import com.stfalcon.galaxyrecon.managers.MoneyManger;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.BasicMerchandise;
import com.stfalcon.galaxyrecon.progress.Price;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Класс товаров, которые можно купить ;)
 */
public class BuyingMerchandise implements BasicMerchandise{

    private boolean isGoldAchieve;
    public int achieveGoodCount;
    public ITextureRegion achieveGoodRegion;

    public ITextureRegion mainRegion;

    public String description;

    public String price;
    public boolean isSwap = false;
    public ITextureRegion buyButtonRegion;

    public boolean isForRealMoney = false;

    public  BuyingMerchandise (int pAchieveGoodsCount, boolean pIsGoldAchieve, String pPrice, String pDescription, ITextureRegion pBuyButtonRegion , boolean pIsSwap) {
        this.isGoldAchieve = pIsGoldAchieve;
        if (this.isGoldAchieve) {
            this.achieveGoodRegion = ResourcesManager.getInstance().coinGoldRegion;
            this.mainRegion = ResourcesManager.getInstance().coinGoldPileRegion;
        } else {
            this.achieveGoodRegion = ResourcesManager.getInstance().coinCashRegion;
            this.mainRegion = ResourcesManager.getInstance().coinCashPileRegion;
        }
        this.description = pDescription;
        this.achieveGoodCount = pAchieveGoodsCount;
        this.price = pPrice;
        this.buyButtonRegion = pBuyButtonRegion;
        this.isSwap = pIsSwap;
    }
    public  BuyingMerchandise (int pAchieveGoodsCount, boolean pIsGoldAchieve, String pPrice, String pDescription, ITextureRegion pBuyButtonRegion) {
        this(pAchieveGoodsCount, pIsGoldAchieve, pPrice, pDescription, pBuyButtonRegion, false);
    }
    /**
     * Real-money variant: always a gold item with the default buy button, not swapped, with
     * isForRealMoney set after delegation.
     */
    public BuyingMerchandise(int pAchieveGoodsCount, String pPrice, String pDescription) {
        this (pAchieveGoodsCount, true, pPrice, pDescription, ResourcesManager.getInstance().buttonBuyRegion);
        this.isForRealMoney = true;
    }

    /**
     * The count goes into the second Price argument for gold and the first for cash, e.g. a gold
     * item of 1000 gives Price(0, 1000).
     */
    public Price getAchievedPrice() {
        if (isGoldAchieve) {
            return new Price(0, achieveGoodCount);
        } else {
            return new Price(achieveGoodCount, 0);
        }
    }


    /**
     * Always reports OK and changes no state.
     */
    @Override
    public MoneyManger.BUYING_RESULT buyMerchandise() {
        return MoneyManger.BUYING_RESULT.OK;
    }
    @Override
    public ITextureRegion getTextureRegion() {
        return this.mainRegion;
    }

    @Override
    public Price getPrice() {
        return new Price(0, 0);
    }

    @Override
    public boolean isAbleToBuy() {
        return true;
    }

    @Override
    public int getMaxCount() {
        return 1;
    }

    @Override
    public int getCurrentCount() {
        return 0;
    }

    /**
     * Does nothing, so getCurrentCount stays 0 whatever is set here or through
     * increaseCurrentCount.
     */
    @Override
    public void setCurrentCount(int pCount) {
    }

    @Override
    public void increaseCurrentCount() {
    }

    @Override
    public String getTitleByType() {
        return description;
    }
}
