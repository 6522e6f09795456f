/*
 * Receives AdColony notices that ad availability changed for a zone and writes each notice to the
 * error log with the zone and the new state.
 */
package com.stfalcon.galaxyrecon;

import android.util.Log;

import com.jirbo.adcolony.AdColonyAdAvailabilityListener;

final class AdAvailabilityListener implements AdColonyAdAvailabilityListener {

    final GameActivity activity;

    AdAvailabilityListener(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdColonyAdAvailabilityChange(boolean available, String zone) {
        Log.e("adColony", " onAdColonyAdAvailabilityChange " + zone + " boolean = " + available);
    }

}
