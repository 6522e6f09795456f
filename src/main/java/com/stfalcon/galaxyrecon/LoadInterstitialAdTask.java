/*
 * Requests a new interstitial with a default, untargeted AdRequest; the load is asynchronous, so
 * the ad is not ready on return.
 */
package com.stfalcon.galaxyrecon;

import com.google.android.gms.ads.AdRequest;

/**
 * Loads the AdMob interstitial.
 */
final class LoadInterstitialAdTask implements Runnable {

    final GameActivity activity;

    LoadInterstitialAdTask(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.interstitial.loadAd(new AdRequest.Builder().build());
    }

}
