/*
 * Reacts to the end of the in-app billing setup started in GameActivity.onCreate. A failed result
 * shows a toast that includes the result. A success queries owned items through the activity,
 * unless onDestroy has already cleared billingHelper.
 */
package com.stfalcon.galaxyrecon;

import android.util.Log;

import com.stfalcon.galaxyrecon.billing.IabResult;
import com.stfalcon.galaxyrecon.billing.OnIabSetupFinishedListener;

final class BillingSetupListener implements OnIabSetupFinishedListener {

    final GameActivity activity;

    BillingSetupListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIabSetupFinished(IabResult result) {
        Log.d(GameActivity.logTag, "Setup finished.");

        if (!result.isSuccess()) {
            activity.showToastOnUiThread("Problem setting up in-app billing: " + result);
            return;
        }
        if (activity.billingHelper == null) return;

        Log.d(GameActivity.logTag, "Setup successful. Querying inventory.");
        activity.queryInventory();
    }
}
