/*
 * Handles a touch on the survival results screen's leaderboard button in three stages. If the
 * player is not signed in, it starts sign-in. If the games client is not connected, it connects
 * it. Otherwise it submits every stored survival record and opens the leaderboard screen.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class LeaderboardButtonListener implements TouchHandler {

    final SurvivalCompleteScene scene;

    LeaderboardButtonListener(SurvivalCompleteScene scene) {
        this.scene = scene;
    }

    @Override
    public boolean onTouch(org.andengine.input.a.a_2 touch) {
        GameActivity activity = GameActivity.getInstance();
        // Each touch does only one stage, so a touch that starts sign-in or a connection submits
        // nothing, and a later touch is needed to reach submission.
        if (activity.isSignedIn()) {
            if (!activity.gamesClient.isConnected()) {
                activity.gamesClient.connect();
            } else {
                // Records and leaderboard ids are paired by index, so a count mismatch throws
                // before any score is sent rather than posting records to the wrong boards.
                if (GameDataManager.getInstance().getData().survivalRecords.size() !=
                        activity.getResources().getStringArray(R.array.survival_leader_board).length) {
                    throw new ArrayIndexOutOfBoundsException("Leader board string size not equal survive levels count");
                }
                //submit survival records
                for (int i = 0; i < GameDataManager.getInstance().getData().survivalRecords.size(); i++) {
                    activity.gamesClient.submitScore(
                            activity.getResources().getStringArray(R.array.survival_leader_board)[i],
                            GameDataManager.getInstance().getData().survivalRecords.get(i).slot
                    );
                }

                // The request code 1 is what the activity receives back in onActivityResult for
                // this launch.
                activity.startActivityForResult(activity.gamesClient.getLeaderboardIntent(), 1);
            }
        } else {
            activity.signIn();
        }
        return true;
    }

}
