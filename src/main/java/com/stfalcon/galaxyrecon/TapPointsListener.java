package com.stfalcon.galaxyrecon;

import android.util.Log;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;

/**
 * When the player earns Tapjoy points, asks for the balance; GameActivity.getUpdatePoints then
 * spends it.
 */
final class TapPointsListener implements TapjoyEarnedPointsNotifier {

    final GameActivity activity;

    TapPointsListener(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void earnedTapPoints(int amount) {
        Log.v(GameActivity.logTag, "EARNED TAPJOY POINTS " + amount);
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(activity);
    }

}
