/*
 * Chartboost delegate that keeps an interstitial cached. Each load failure triggers an immediate
 * retry until the count passes maxFailures; after that, a 30-second repeating timer running
 * InterstitialCloseListener takes over the retry. A successful cache resets the failure count, and
 * each shown interstitial starts caching the next one.
 */
package com.stfalcon.galaxyrecon;

import android.util.Log;

import com.chartboost.sdk.ChartboostDefaultDelegate;
import com.chartboost.sdk.Model.CBError.CBImpressionError;

import org.andengine.engine.handler.timer.TimerHandler;

final class InterstitialListener extends ChartboostDefaultDelegate {

    final GameActivity activity;
    int failCount = 0;
    int maxFailures = 2;
    private TimerHandler interstitialTimer;

    InterstitialListener(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void didFailToLoadInterstitial(String location, CBImpressionError error) {
        Log.v(GameActivity.logTag, "didFailToLoadInterstitial " + error.toString());
        // The post-increment compares the old count. With maxFailures 2, the first and second
        // failures (old count 0 and 1) retry at once. The third failure (old count 2) takes the
        // timer path.
        if(failCount++ < maxFailures)
            activity.chartboost.cacheInterstitial();
        else{
            // retry later after too many failures in a row
            activity.getEngine().unregisterUpdateHandler(interstitialTimer);
            // failCount keeps growing on later failures until a successful load or
            // InterstitialCloseListener resets it.
            interstitialTimer = new TimerHandler(30f, true, new InterstitialCloseListener(this));
            activity.getEngine().registerUpdateHandler(interstitialTimer);
        }
    }

    @Override
    public final void didCacheInterstitial(String location) {
        failCount = 0;
    }

    @Override
    public final void didShowInterstitial(String location) {
        Log.v(GameActivity.logTag, "didShowInterstitial");
        activity.chartboost.cacheInterstitial();
    }
}
