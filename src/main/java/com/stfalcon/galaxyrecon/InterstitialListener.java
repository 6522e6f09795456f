package com.stfalcon.galaxyrecon;

import android.util.Log;

import com.chartboost.sdk.ChartboostDefaultDelegate;
import com.chartboost.sdk.Model.CBError.CBImpressionError;

import org.andengine.b.b.b.b_2;

final class InterstitialListener extends ChartboostDefaultDelegate {

    final GameActivity activity;
    int failCount = 0;
    int maxFailures = 2;
    private b_2 interstitialTimer;

    InterstitialListener(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void didFailToLoadInterstitial(String location, CBImpressionError error) {
        Log.v(GameActivity.TAG, "didFailToLoadInterstitial " + error.toString());
        // Postfix increment: with maxFailures 2, failures one and two re-cache at once and the
        // third starts the timer.
        if(failCount++ < maxFailures)
            activity.chartboost.cacheInterstitial();
        else{
            // retry later after too many failures in a row
            activity.engine.b(interstitialTimer);
            // failCount keeps growing on later failures until InterstitialCloseListener resets it.
            interstitialTimer = new b_2(30f, true, new InterstitialCloseListener(this));
            activity.engine.a(interstitialTimer);
        }
    }

    @Override
    public final void didShowInterstitial(String location) {
        Log.v(GameActivity.TAG, "didShowInterstitial");
        // Requests the next interstitial as soon as one is shown, so one can be ready for the next
        // check.
        activity.chartboost.cacheInterstitial();
    }
}
