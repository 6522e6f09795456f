/*
 * Contract for one purchasable shop entry; buy reports a PurchaseResult and isAvailable says
 * whether buying is currently allowed.
 */
package com.stfalcon.galaxyrecon.bonus;

import com.stfalcon.galaxyrecon.core.PurchaseResult;
import com.stfalcon.galaxyrecon.model.Price;
import org.andengine.opengl.c.c.b_2;

public interface ShopItem {
    public PurchaseResult buy();
    public b_2 getIcon();
    public String getName();
    public Price getPrice();
    public int getCount();
    public boolean isAvailable();
}
