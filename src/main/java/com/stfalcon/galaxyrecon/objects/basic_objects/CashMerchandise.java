/*
 * Shop entry selling an amount of virtual cash at a given price. Buying only asks MoneyManger
 * whether the price can be paid and returns that result. The icon comes from the shared
 * ResourcesManager coin-pile region. The entry always reports itself as buyable, its counts stay
 * at zero, setting or raising the count has no effect, and its title is an empty string.
 */
package com.stfalcon.galaxyrecon.objects.basic_objects;

import com.stfalcon.galaxyrecon.managers.MoneyManger;
import com.stfalcon.galaxyrecon.managers.MoneyManger.BUYING_RESULT;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.progress.Price;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Virtual cash offered as a merchandise
 */

public class CashMerchandise implements BasicMerchandise{
    /**
     * The only constructor assigns both fields, so these initial values are always replaced.
     */
    Price price = new Price(0,5);
    int cash = 100;

    public CashMerchandise(int pCashCount, Price pPrice) {
        cash = pCashCount;
        price = pPrice;
    }

    @Override
    public BUYING_RESULT buyMerchandise() {
        BUYING_RESULT result = MoneyManger.canBeBought(getPrice());
        if(result == BUYING_RESULT.OK){
        }
        return result;
    }

    @Override
    public ITextureRegion getTextureRegion() {
        return ResourcesManager.getInstance().coinCashPileRegion;
    }

    @Override
    public Price getPrice() {
        return price;
    }

    @Override
    public boolean isAbleToBuy() {
        return true;
    }

    @Override
    public int getMaxCount() {
        return 0;
    }

    @Override
    public int getCurrentCount() {
        return 0;
    }

    @Override
    public void setCurrentCount(int count) {

    }

    @Override
    public void increaseCurrentCount() {

    }

    @Override
    public String getTitleByType() {
        return "";
    }
}
