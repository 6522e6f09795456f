/*
 * Compares a Price's cash and gold with the player's saved settings and turns the two comparisons
 * into a PurchaseResult. Holding exactly the price counts as affordable, and FULL_OF_GOOD is never
 * returned here.
 */
package com.stfalcon.galaxyrecon.core;

import com.stfalcon.galaxyrecon.shop.Price;

public final class PriceChecker {
    public static PurchaseResult checkAffordable(Price price) {
        final boolean one = GameDataManager.getInstance().getSettings().cash >= price.cash;
        final boolean two = GameDataManager.getInstance().getSettings().gold >= price.gold;
        if (one && two) {
            return PurchaseResult.OK;
        }
        if (one) {
            return PurchaseResult.NOT_ENOUGH_GOLD;
        }
        if (two) {
            return PurchaseResult.NOT_ENOUGH_CASH;
        }
        return PurchaseResult.NOT_ENOUGH_BOTH;
    }
}
