/*
 * Logs each interstitial load failure with its error code under GameActivity's log tag; every
 * other ad event keeps AdListener's empty default.
 */
package com.stfalcon.galaxyrecon;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Listener of the AdMob interstitial; it only logs.
 */
final class AdEventListener extends AdListener {

    final GameActivity activity;

    AdEventListener(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        Log.v(GameActivity.logTag, "interstitial failed to load " + errorCode);
    }

}
