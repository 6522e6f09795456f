package com.stfalcon.galaxyrecon;

import org.andengine.b.b.b.a_2;
import org.andengine.b.b.b.b_2;

/**
 * Timer callback that resumes interstitial caching after repeated load failures.
 */
final class InterstitialCloseListener implements a_2 {

    final InterstitialListener listener;

    InterstitialCloseListener(InterstitialListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void a(b_2 pMovementCircle) {
        listener.activity.engine.b(pMovementCircle);
        // Resetting the count gives the next failures two immediate retries again.
        listener.failCount = 0;
        listener.activity.chartboost.cacheInterstitial();
    }

}
