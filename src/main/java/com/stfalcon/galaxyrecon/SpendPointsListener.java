/*
 * Handles the result of spending a fixed number of Tapjoy points. A success credits that amount,
 * saves and tells the player. A failure is only logged.
 */
package com.stfalcon.galaxyrecon;

import android.util.Log;

import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.progress.Price;
import com.stfalcon.galaxyrecon.scenes.BasicMenuScene;
import com.tapjoy.TapjoySpendPointsNotifier;

/**
 * Once the Tapjoy points are spent, credits the same amount of gold, saves and refreshes the
 * money bar of the current scene.
 */
final class SpendPointsListener implements TapjoySpendPointsNotifier {

    final GameActivity activity;
    final int points;

    SpendPointsListener(GameActivity activity, int points) {
        super();
        this.activity = activity;
        this.points = points;
    }

    @Override
    public final void getSpendPointsResponse(String currencyName, int pointTotal) {
        // Credits the points captured at construction. pointTotal is ignored, so spending 50
        // credits 50 whatever balance remains. Price(0, points) puts the whole amount in its
        // second field.
        ProgressManager.getInstance().getPlayerProgress().increaseMoney(new Price(0, points));
        // Saved at once, so the credit does not wait for a later save.
        ProgressManager.getInstance().saveDataProgress();
        activity.showToastOnUiThread("You have got : " + points + " gold coins");
        // Only a BasicMenuScene gets its money bar refreshed. Other scenes are left as they are.
        if (SceneManager.getInstance().getCurrentScene() instanceof BasicMenuScene) {
            ((BasicMenuScene) SceneManager.getInstance().getCurrentScene()).updateMoneyBar();
        }
    }

    @Override
    public final void getSpendPointsResponseFailed(String error) {
        // Nothing is credited or saved on failure.
        Log.v(GameActivity.logTag, "SPEND TAPJOY POINTS FAILED " + error);
    }

}
