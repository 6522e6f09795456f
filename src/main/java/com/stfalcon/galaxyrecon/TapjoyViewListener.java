package com.stfalcon.galaxyrecon;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyViewNotifier;

/**
 * When a Tapjoy view closes, asks for the balance, as the player may have earned points there.
 */
final class TapjoyViewListener implements TapjoyViewNotifier {

    final GameActivity activity;

    TapjoyViewListener(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void viewDidClose(int viewType) {
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(activity);
    }

}
