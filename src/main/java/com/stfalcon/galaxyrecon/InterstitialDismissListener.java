package com.stfalcon.galaxyrecon;

import org.andengine.b.b.b.a_2;
import org.andengine.b.b.b.b_2;

/**
 * Timer callback that passes its own timer to engine.b, then reports the dismissal.
 */
final class InterstitialDismissListener implements a_2 {

    final GameActivity activity;

    InterstitialDismissListener(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void a(b_2 pMovementCircle) {
        this.activity.engine.b(pMovementCircle);
        GameActivity.onInterstitialDismissed();
    }

}
