/*
 * Models an armor as shop merchandise that can be owned at most once. buyMerchandise checks
 * ownership through isAbleToBuy, then affordability through MoneyManger.canBeBought. On success it
 * logs an analytics event, marks the armor owned, deducts the price from the player's progress and
 * makes it the current armor via ProgressManager. The display title comes from armorLevel.
 */
package com.stfalcon.galaxyrecon.progress;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.managers.MoneyManger;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.BasicMerchandise;
import com.stfalcon.galaxyrecon.objects.shields.ArmorFactory;
import com.stfalcon.galaxyrecon.objects.shields.BaseArmor;

import org.andengine.opengl.texture.region.ITextureRegion;

public class ProgressArmor implements BasicMerchandise {

    public int id;
    public boolean isCurrent;
    public BaseArmor.ArmorType armorType;
    public Price price;
    /**
     * Owned copies. With getMaxCount fixed at one, a value of 1 means owned and blocks further
     * buys.
     */
    private int currentCount = 0;
    public int armorLevel = 0;

    @Override
    public MoneyManger.BUYING_RESULT buyMerchandise() {
        Tracker tracker = EasyTracker.getInstance(GameActivity.getInstance());
        MoneyManger.BUYING_RESULT result;
        // Already-owned armor short-circuits to FULL_OF_GOOD without consulting money or changing
        // any state.
        if (isAbleToBuy()) {
            result = MoneyManger.canBeBought(price);

            // Non-OK results are returned as they are, and nothing is charged. The event label
            // joins "Armor " with armorLevel, so level 2 gives "Armor 2", and the value is the
            // current level index.
            if (result == MoneyManger.BUYING_RESULT.OK) {
                tracker.send(MapBuilder.createEvent("Purchase",
                        "Armor " + this.armorLevel, "onLevel", Long.valueOf(ProgressManager.getInstance().getCurrentLevelIndex()))
                        .build());
                increaseCurrentCount();
                ProgressManager.getInstance().getPlayerProgress().decreaseMoney(this.price);
                ProgressManager.getInstance().setCurrentArmor(this);
            }
        } else {
            result = MoneyManger.BUYING_RESULT.FULL_OF_GOOD;
        }
        return result;
    }

    @Override
    public ITextureRegion getTextureRegion() {
        return ArmorFactory.getFullArmorTexture(this, false);
    }

    @Override
    public Price getPrice() {
        return this.price;
    }

    @Override
    public boolean isAbleToBuy() {
        return this.getCurrentCount() < this.getMaxCount();
    }

    @Override
    public int getMaxCount() {
        return 1;
    }

    @Override
    public int getCurrentCount() {
        return this.currentCount;
    }

    @Override
    public void setCurrentCount(int pCount) {
        this.currentCount = pCount;
    }

    @Override
    public void increaseCurrentCount() {
        this.currentCount++;
    }

    @Override
    public String getTitleByType() {
        // Levels 0 and 1 both map to "Light". Any level outside 0–3 matches no case and returns an
        // empty string.
        String title = "";
        switch (armorLevel) {
            case 0:
                title = "Light";
                break;
            case 1:
                title = "Light";
                break;
            case 2:
                title = "Medium";
                break;
            case 3:
                title = "Heavy";
                break;
        }

        return title;
    }
}
