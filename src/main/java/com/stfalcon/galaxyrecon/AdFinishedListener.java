package com.stfalcon.galaxyrecon;

import com.jirbo.adcolony.dt;
import com.jirbo.adcolony.dv;

final class AdFinishedListener implements dv {

    final GameActivity activity;

    AdFinishedListener(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void a(dt ad) {
        // The player is rewarded only when ad.a() returns true.
        if (ad.a()) {
            activity.rewardPlayer();
        }
    }

}
