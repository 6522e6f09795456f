/*
 * Runs when the inventory query ends. It checks that the activity still has a billing helper and
 * that the query succeeded, then starts a consume for each gold pack found. Nothing is credited
 * here; that waits for the activity's consume listener.
 */
package com.stfalcon.galaxyrecon;

import android.util.Log;

import com.stfalcon.galaxyrecon.billing.Inventory;
import com.stfalcon.galaxyrecon.billing.IabResult;
import com.stfalcon.galaxyrecon.billing.Purchase;
import com.stfalcon.galaxyrecon.billing.QueryInventoryFinishedListener;

/**
 * Receives the player's owned items. Each gold pack still owned was paid for but not credited,
 * so it is consumed now and PurchaseListener credits it.
 */
final class InventoryQueryHandler implements QueryInventoryFinishedListener {

    final GameActivity activity;

    InventoryQueryHandler(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        Log.d(GameActivity.logTag, "Query inventory finished.");
        // Returns quietly when the helper is null, since the consume calls below need it.
        if (activity.billingHelper == null) return;
        if (!result.isSuccess()) {
            Log.d(GameActivity.logTag, "Failed to query inventory: " + result);
            return;
        }
        // Only these three SKUs are checked, so other owned items stay unconsumed. Each pack found
        // starts its own consume, so two packs give two callbacks.
        for (String sku : new String[] {BillingConstants.SKU_GOLD_100, BillingConstants.SKU_GOLD_300, BillingConstants.SKU_GOLD_1000}) {
            Purchase purchase = inventory.getPurchase(sku);
            if (purchase != null) {
                activity.billingHelper.consumeAsync(purchase, activity.consumeListener);
            }
        }
    }

}
