/*
 * Rewrites a RewardButton's countdown label each time its 0.2 b_2 modifier calls a(Object), and
 * calls markReady once the deadline has passed.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GameActivity;

final class CountdownCallback implements org.andengine.c.a.g {
    final RewardButton scene;
    final long deadline;

    CountdownCallback(RewardButton rewardButton, long time) {
        scene = rewardButton;
        deadline = time;
    }

    @Override
    public void a(Object o) {
        // Remaining time split into hours, minutes and the leftover milliseconds
        long timeDifference = deadline - System.currentTimeMillis();
        // Worked example: 3,725,000 ms left gives hours 1, minutes 62 - 60 = 2 and a remainder of
        // 5,000 ms, shown as 1, separator, 2, separator, 5. Parts are not zero-padded, and the
        // hour part becomes statusMessage when it is 0.
        long hours = timeDifference / 3600000;
        long minutes = (timeDifference / 60000) - hours * 60;
        long seconds = timeDifference - minutes * 1000 * 60
                - hours * 1000 * 60 * 60;
        String hourString;
        if (Math.round(hours) == 0) {
            hourString = GameActivity.statusMessage;
        } else {
            hourString = Math.round(hours) + scene.parent.separator;
        }
        scene.label.a(hourString + Math.round(minutes)
                + scene.parent.separator + Math.round(seconds / 1000));
        scene.label.b_(scene.V() / 2
                - scene.label.V() / 2, scene.label.ab());

        if (timeDifference < 0) {
            scene.markReady();
        }

    }

    @Override
    public void a(org.andengine.e.i.f pf, Object o) {
    }
}
