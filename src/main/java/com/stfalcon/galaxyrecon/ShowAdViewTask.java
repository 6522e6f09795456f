/*
 * Undoes HideAdViewTask's GONE; like any view change it must run on the UI thread.
 */
package com.stfalcon.galaxyrecon;

import android.view.View;

/**
 * Shows the banner ad view.
 */
final class ShowAdViewTask implements Runnable {

    final GameActivity activity;

    ShowAdViewTask(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.adView.setVisibility(View.VISIBLE);
    }

}
