/*
 * Carries a message so code off the UI thread can post it as a short toast; Toast needs a Looper
 * thread.
 */
package com.stfalcon.galaxyrecon;

import android.widget.Toast;

final class ShowToastTask implements Runnable {

    final GameActivity activity;
    final String message;

    ShowToastTask(GameActivity activity, String message) {
        super();
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

}
