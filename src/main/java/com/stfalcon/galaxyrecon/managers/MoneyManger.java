/*
 * Reads and updates the player's cash and gold held in ProgressManager's player progress.
 * canBeBought compares a price with both balances without spending anything, and
 * accruePrizeForCompletedLevel adds a level's prize to cash.
 */
package com.stfalcon.galaxyrecon.managers;

import com.stfalcon.galaxyrecon.progress.LevelProgress;
import com.stfalcon.galaxyrecon.progress.Price;

public class MoneyManger {
    public enum BUYING_RESULT {
        OK,
        NOT_ENOUGH_GOLD,
        NOT_ENOUGH_CASH,
        NOT_ENOUGH_BOTH,
        FULL_OF_GOOD
    }


    public static BUYING_RESULT canBeBought(Price pPrice) {
        int playerMoney = ProgressManager.getInstance().getPlayerProgress().cashCount;
        int playerGold = ProgressManager.getInstance().getPlayerProgress().goldCount;

        boolean canBuyItCash = playerMoney >= pPrice.cash;
        boolean canBuyItGold = playerGold >= pPrice.gold;

        // For example, cash 100 and gold 5 against a price of 50 cash and 10 gold gives
        // NOT_ENOUGH_GOLD. FULL_OF_GOOD is never returned here.
        return (canBuyItGold && canBuyItCash) ? BUYING_RESULT.OK : (!canBuyItGold && canBuyItCash)
                ? BUYING_RESULT.NOT_ENOUGH_GOLD : (canBuyItGold ? BUYING_RESULT.NOT_ENOUGH_CASH : BUYING_RESULT.NOT_ENOUGH_BOTH);
    }

    public static void accruePrizeForCompletedLevel(LevelProgress pLevelProgress) {
        int playerMoney = ProgressManager.getInstance().getPlayerProgress().cashCount;

        ProgressManager.getInstance().getPlayerProgress().cashCount = playerMoney + pLevelProgress.prize;
    }


}
