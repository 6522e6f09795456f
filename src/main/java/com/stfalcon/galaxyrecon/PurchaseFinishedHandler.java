package com.stfalcon.galaxyrecon;

import android.util.Log;

import com.stfalcon.galaxyrecon.billing.IabResult;
import com.stfalcon.galaxyrecon.billing.OnIabPurchaseFinishedListener;
import com.stfalcon.galaxyrecon.billing.Purchase;

/**
 * Receives the end of a purchase flow. A bought gold pack is consumed, and PurchaseListener
 * credits it; a failed or cancelled one shows a toast.
 */
final class PurchaseFinishedHandler implements OnIabPurchaseFinishedListener {

    final GameActivity activity;

    PurchaseFinishedHandler(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        Log.d(GameActivity.logTag, "Purchase finished: " + result + ", purchase: " + purchase);
        if (activity.billingHelper == null) return;
        if (!result.isSuccess()) {
            activity.showToastOnUiThread("Error purchasing: " + result);
            return;
        }
        activity.billingHelper.consumeAsync(purchase, activity.consumeListener);
    }

}
