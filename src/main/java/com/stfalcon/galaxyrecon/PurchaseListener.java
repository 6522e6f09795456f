/*
 * Handles the end of consuming an in-app purchase. On success it maps the SKU to a gold bonus,
 * sends a tracking event tagged with the current level, shows a toast, adds the gold to the saved
 * player progress and refreshes the money bar of a menu scene on screen. On failure it only shows
 * an error toast. When the activity's billing helper is null, nothing happens after the first log
 * line and the tracker lookup.
 */
package com.stfalcon.galaxyrecon;

import android.content.Context;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.stfalcon.galaxyrecon.billing.Purchase;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.progress.PlayerProgress;
import com.stfalcon.galaxyrecon.scenes.BasicMenuScene;

final class PurchaseListener implements com.stfalcon.galaxyrecon.billing.OnConsumeFinishedListener {

    final GameActivity activity;

    PurchaseListener(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onConsumeFinished(Purchase purchase, com.stfalcon.galaxyrecon.billing.IabResult result) {
        Log.d(GameActivity.logTag, "Consumption finished. Purchase: " + purchase + ", result: " + result);
        Tracker tracker = EasyTracker.getInstance((Context) GameActivity.getInstance());
        // Returning here skips the toast, the gold credit and the save.
        if (activity.billingHelper == null) return;
        if (result.isSuccess()) {
            // add the bought gold to the player's account
            Log.d(GameActivity.logTag, "Consumption successful. Provisioning.");
            // The bonus stays 0 for any SKU other than the three packs. Such a purchase still
            // shows a toast for 0 gold coins and saves the progress unchanged.
            int bonus = 0;

            // Example: gold_100 gives 1000 coins, gold_300 gives 3500 and gold_1000 gives 15000.
            // Each branch sends its own pack label, with the current level index as the event
            // value.
            if (purchase.getSku().equals("gold_100")) {
                bonus = 1000;
                tracker.send(
                        MapBuilder.createEvent(
                            "Purchase", "Gold pack 1", "onLevel",
                            Long.valueOf(ProgressManager.getInstance().getCurrentLevelIndex()))
                        .build()
                );
            } else if (purchase.getSku().equals("gold_300")) {
                bonus = 3500;
                tracker.send(
                        MapBuilder.createEvent(
                            "Purchase", "Gold pack 2", "onLevel",
                            Long.valueOf(ProgressManager.getInstance().getCurrentLevelIndex()))
                        .build()
                );
            } else if (purchase.getSku().equals("gold_1000")) {
                bonus = 15000;
                tracker.send(
                        MapBuilder.createEvent(
                            "Purchase", "Gold pack 3", "onLevel",
                            Long.valueOf(ProgressManager.getInstance().getCurrentLevelIndex()))
                        .build()
                );
            }
            activity.showToastOnUiThread("You have bought : " + bonus + " gold coins");
            PlayerProgress settings = ProgressManager.getInstance().getPlayerProgress();
            // The total is changed in memory first and then written out by saveDataProgress, so
            // the credit persists before any scene is touched.
            settings.goldCount += bonus;
            ProgressManager.getInstance().saveDataProgress();
            // Any exception from the scene lookups below is caught and printed. The gold has
            // already been saved by then, so the player keeps it either way; only the money bar
            // may stay stale.
            try{
                // A BasicMenuScene may be the current scene or one or two steps down the getChildScene() chain; each
                // level is checked separately.
                if(SceneManager.getInstance().getCurrentScene() instanceof BasicMenuScene)
                    ((BasicMenuScene) SceneManager.getInstance().getCurrentScene()).updateMoneyBar();
                if(SceneManager.getInstance().getCurrentScene().hasChildScene()
                        && SceneManager.getInstance().getCurrentScene().getChildScene() instanceof BasicMenuScene)
                    ((BasicMenuScene) SceneManager.getInstance().getCurrentScene().getChildScene()).updateMoneyBar();
                if(SceneManager.getInstance().getCurrentScene().getChildScene().hasChildScene()
                        && SceneManager.getInstance().getCurrentScene().getChildScene().getChildScene() instanceof BasicMenuScene)
                    ((BasicMenuScene) SceneManager.getInstance().getCurrentScene().getChildScene().getChildScene()).updateMoneyBar();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        else {
            activity.showToastOnUiThread("Error while consuming: " + result);
        }

        Log.d(GameActivity.logTag, "End consumption flow.");
    }

}
