package com.stfalcon.galaxyrecon;

import android.content.Context;
import android.util.Log;

import com.google.analytics.tracking.android.au;
import com.google.analytics.tracking.android.bh;
import com.google.analytics.tracking.android.p;
import com.stfalcon.galaxyrecon.billing.Purchase;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.scenes.HudScene;
import com.stfalcon.galaxyrecon.shop2.Mover;

/**
 * Handles the end of a consume call: credits gold for the three known SKUs, saves the game, then
 * refreshes any HUD that is showing.
 */
final class PurchaseListener implements com.stfalcon.galaxyrecon.billing.OnConsumeFinishedListener {

    final GameActivity activity;

    PurchaseListener(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onConsumeFinished(Purchase purchase, com.stfalcon.galaxyrecon.billing.IabResult result) {
        Log.d(GameActivity.TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
        bh tracker = p.a((Context) GameActivity.getInstance());
        // Once billingHelper is null nothing is credited or shown, even for a successful result.
        if (activity.billingHelper == null) return;
        if (result.isSuccess()) {
            // add the bought gold to the player's account
            Log.d(GameActivity.TAG, "Consumption successful. Provisioning.");
            // An unrecognised SKU leaves bonus at 0; the toast and the save still run with that
            // value.
            int bonus = 0;

            if (purchase.getSku().equals("gold_100")) {
                bonus = 1000;
                tracker.a(
                        au.a(
                            "Purchase", "Gold pack 1", "onLevel",
                            Long.valueOf(com.stfalcon.galaxyrecon.core.GameDataManager.getInstance().getSelectedLevelIndex()))
                        .a()
                );
            } else if (purchase.getSku().equals("gold_300")) {
                // The SKU suffix is not the amount granted: "gold_300" adds 3500 coins.
                bonus = 3500;
                tracker.a(
                        au.a(
                            "Purchase", "Gold pack 2", "onLevel",
                            Long.valueOf(com.stfalcon.galaxyrecon.core.GameDataManager.getInstance().getSelectedLevelIndex()))
                        .a()
                );
            } else if (purchase.getSku().equals("gold_1000")) {
                bonus = 15000;
                tracker.a(
                        au.a(
                            "Purchase", "Gold pack 3", "onLevel",
                            Long.valueOf(com.stfalcon.galaxyrecon.core.GameDataManager.getInstance().getSelectedLevelIndex()))
                        .a()
                );
            }
            activity.showToastOnUiThread("You have bought : " + bonus + " gold coins");
            Mover settings = com.stfalcon.galaxyrecon.core.GameDataManager.getInstance().getSettings();
            settings.gold += bonus;
            // The save runs before the HUD refresh, so an exception in the refresh below cannot
            // lose the credited gold.
            com.stfalcon.galaxyrecon.core.GameDataManager.getInstance().saveGame();
            try{
                // A HudScene may be the current scene or one or two steps down the H() chain; each
                // level is checked separately.
                if(SceneManager.getInstance().getCurrentScene() instanceof HudScene)
                    ((HudScene) SceneManager.getInstance().getCurrentScene()).updateHud();
                if(SceneManager.getInstance().getCurrentScene().G()
                        && SceneManager.getInstance().getCurrentScene().H() instanceof HudScene)
                    ((HudScene) SceneManager.getInstance().getCurrentScene().H()).updateHud();
                if(SceneManager.getInstance().getCurrentScene().H().G()
                        && SceneManager.getInstance().getCurrentScene().H().H() instanceof HudScene)
                    ((HudScene) SceneManager.getInstance().getCurrentScene().H().H()).updateHud();
            }catch(Exception e){
                // Failures while refreshing the HUD are only printed; the purchase is already
                // saved.
                e.printStackTrace();
            }
        }
        else {
            activity.showToastOnUiThread("Error while consuming: " + result);
        }

        Log.d(GameActivity.TAG, "End consumption flow.");
    }

}
