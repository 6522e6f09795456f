package com.stfalcon.galaxyrecon;

import com.google.android.gms.ads.AdRequest;

/**
 * Loads a banner ad into the activity's ad view.
 */
final class LoadBannerAdTask implements Runnable {

    final GameActivity activity;

    LoadBannerAdTask(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.adView.loadAd(new AdRequest.Builder().build());
    }

}
