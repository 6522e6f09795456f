package com.stfalcon.galaxyrecon;

import android.util.Log;

import com.tapjoy.TapjoyOffersNotifier;

/**
 * Told whether the Tapjoy offer wall opened; a failure shows a toast.
 */
final class OffersListener implements TapjoyOffersNotifier {

    final GameActivity activity;

    OffersListener(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void getOffersResponse() {
        Log.v(GameActivity.logTag, "TAPJOY OFFERS SHOWN");
    }

    @Override
    public final void getOffersResponseFailed(String error) {
        activity.showToastOnUiThread("Offers are not available: " + error);
    }

}
