/*
 * Listens for the end of each AdColony ad attempt and rewards the player through the GameActivity
 * it holds, but only when the ad was actually shown.
 */
package com.stfalcon.galaxyrecon;

import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;

final class AdFinishedListener implements AdColonyAdListener {

    final GameActivity activity;

    AdFinishedListener(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdColonyAdAttemptFinished(AdColonyAd ad) {
        // The player is rewarded only when ad.shown() returns true.
        if (ad.shown()) {
            activity.rewardPlayer();
        }
    }

}
