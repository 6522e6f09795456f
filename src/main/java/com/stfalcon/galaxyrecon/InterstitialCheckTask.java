/*
 * Shows a Chartboost interstitial when one is cached, clearing the cache afterwards, and then
 * requests a new interstitial to be cached.
 */
package com.stfalcon.galaxyrecon;

final class InterstitialCheckTask implements Runnable {

    final GameActivity activity;

    InterstitialCheckTask(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(activity.chartboost.hasCachedInterstitial()){
            activity.chartboost.showInterstitial();
            activity.chartboost.clearCache();
        }
        // This runs on both paths, so the next run of the task has a fresh interstitial loading.
        activity.chartboost.cacheInterstitial();
    }

}
