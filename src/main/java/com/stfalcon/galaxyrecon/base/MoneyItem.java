/*
 * Shop entry that hands out coins instead of costing anything. Its price is (0, 0), it always
 * reports itself available, and its count is 0. getReward puts the amount in the second slot of a
 * Vector22 for gold and in the first slot for silver. buy only passes the description and the
 * selected level index to the tracking calls and then reports OK; the shown code does not add the
 * coins.
 */
package com.stfalcon.galaxyrecon.base;

import android.content.Context;

import com.google.analytics.tracking.android.au;
import com.google.analytics.tracking.android.bh;
import com.google.analytics.tracking.android.p;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.PurchaseResult;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.shop2.Vector22;

public final class MoneyItem implements com.stfalcon.galaxyrecon.store.bonus.ShopItem{
    public String name;
    public org.andengine.opengl.c.c.b_2 icon;
    public org.andengine.opengl.c.c.b_2 goldIcon;
    public org.andengine.opengl.c.c.b_2 silverIcon;
    public int amount;
    public boolean discounted = false;
    private String description;
    public String title;
    public boolean isGold;
    public boolean isFreeItem;

    /**
     * Free-item form: it is gold, uses the free-item icon and has an empty description. isFreeItem
     * is set here, after the delegated constructor has set it to false.
     */
    public MoneyItem(int amount, String name, String title) {
        this(amount, true, name, title, com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().freeItemIcon, "");
        isFreeItem = true;
    }

    public MoneyItem(int amount, boolean isGold, String name, String title,
                    org.andengine.opengl.c.c.b_2 icon, String description) {
        this(amount, isGold, name, title, icon, false, description);
    }

    public MoneyItem(int amount, boolean isGold, String name, String title,
                    org.andengine.opengl.c.c.b_2 icon, boolean discounted, String description) {
        isFreeItem = false;
        this.isGold = isGold;
        this.description = description;
        // Gold items get the large coin icons and other items get the small ones. Both goldIcon
        // and silverIcon are set in either case.
        if(this.isGold){
            goldIcon = ResourceManager.getInstance().largeGoldIcon;
            silverIcon = ResourceManager.getInstance().largeSilverIcon;
        }else{
            goldIcon = ResourceManager.getInstance().smallGoldIcon;
            silverIcon = ResourceManager.getInstance().smallSilverIcon;
        }
        this.title = title;
        this.amount = amount;
        this.name = name;
        this.icon = icon;
        this.discounted = discounted;
    }

    @Override
    public String getName() {
        // The display name comes from title, not from name.
        return title;
    }

    @Override
    public org.andengine.opengl.c.c.b_2 getIcon() {
        // The icon this item was built with.
        return icon;
    }

    @Override
    public Vector22 getPrice() {
        return new Vector22(0, 0);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    public Vector22 getReward() {
        // Example: a gold item with amount 50 gives (0, 50), and a silver item with amount 50
        // gives (50, 0).
        if(isGold)
            return new Vector22(0, amount);
        else
            return new Vector22(amount, 0);
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public PurchaseResult buy() {
        bh tracker = p.a((Context) GameActivity.getInstance());
        tracker.a(
                au.a(
                    "Get money", description, "onLevel",
                    Long.valueOf(GameDataManager.getInstance().getSelectedLevelIndex()))
                .a()
        );
        return PurchaseResult.OK;
    }

}
