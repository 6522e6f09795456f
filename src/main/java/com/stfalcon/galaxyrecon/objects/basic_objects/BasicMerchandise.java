package com.stfalcon.galaxyrecon.objects.basic_objects;

import com.stfalcon.galaxyrecon.managers.MoneyManger;
import com.stfalcon.galaxyrecon.progress.Price;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Class-interface. Some good for buying, that has been shown in current shop menu
 */

public interface BasicMerchandise {
    /**
     * Returns OK when the purchase goes through; any other result says why it was refused.
     */
    MoneyManger.BUYING_RESULT buyMerchandise();

    ITextureRegion getTextureRegion();

    Price getPrice();

    boolean isAbleToBuy();

    int getMaxCount();

    int getCurrentCount();

    void setCurrentCount(int count);

    void increaseCurrentCount();

    String getTitleByType();
}
