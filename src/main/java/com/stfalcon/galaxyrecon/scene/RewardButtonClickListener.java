/*
 * Touch handler for a reward slot's claim button that calls activate on its RewardButton for any
 * event and reports it as handled.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class RewardButtonClickListener implements TouchHandler {
    final RewardButton owner;

    RewardButtonClickListener(RewardButton rewardButton) {
        owner = rewardButton;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 t) {
        owner.activate();
        return true;
    }
}
