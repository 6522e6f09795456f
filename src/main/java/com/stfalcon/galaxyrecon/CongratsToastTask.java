/*
 * A Runnable that shows a short toast on the activity; Toast needs a Looper thread, so post it to
 * the UI thread.
 */
package com.stfalcon.galaxyrecon;

import android.widget.Toast;

/**
 * Tells the player about the 20 coins rewardPlayer adds.
 */
final class CongratsToastTask implements Runnable {

    final GameActivity activity;

    CongratsToastTask(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The 20 is literal text and follows no reward value.
        Toast.makeText(activity, "Congratulations! You have got 20 coins", Toast.LENGTH_SHORT).show();
    }

}
