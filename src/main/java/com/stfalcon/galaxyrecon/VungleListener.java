package com.stfalcon.galaxyrecon;

import com.vungle.publisher.EventListener;

/**
 * Vungle event listener. A fully watched video pays the reward that playAdColonyReward left
 * pending.
 */
final class VungleListener implements EventListener {

    final GameActivity activity;

    VungleListener(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
        if (isCompletedView && activity.vungleRewardPending) {
            activity.vungleRewardPending = false;
            activity.rewardPlayer();
        }
    }

}
