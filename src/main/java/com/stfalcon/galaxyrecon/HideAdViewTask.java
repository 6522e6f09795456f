/*
 * Setting GONE also frees the banner's layout space; like any view change it must run on the UI
 * thread.
 */
package com.stfalcon.galaxyrecon;

import android.view.View;

/**
 * Hides the banner ad view.
 */
final class HideAdViewTask implements Runnable {

    final GameActivity activity;

    HideAdViewTask(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.adView.setVisibility(View.GONE);
    }

}
