/*
 * Holds the player's currencies, one-time social reward flags and reward cooldown timestamps, and
 * applies payouts and charges to them. Reward methods add a Price through increaseMoney, update a
 * timestamp or flag, and then persist through ProgressManager's singleton. Plain increaseMoney and
 * decreaseMoney change the totals without saving.
 */
package com.stfalcon.galaxyrecon.progress;

import com.stfalcon.galaxyrecon.managers.ProgressManager;

public class PlayerProgress {

    public int cashCount;
    public int goldCount;
    public int id;
    public int expCount;
    public boolean isMadeFBLike;
    public boolean isMadeRetweet;
    public boolean isMadeRatedApp;
    public float boughtAmmoHolderCount;
    public static final int MIN_TO_REWARD = 60;
    public boolean isDefenceDone = false;
    /** Next daily reward time in milliseconds from epoch */
    public long nextDailyRewardTime;

    public long nextHourlyRewardTime;
    public boolean hasShownIronManRef = false;

    /**
     * Subtracts both currencies with no lower bound. The shop items call MoneyManger.canBeBought
     * before calling this.
     */
    public void decreaseMoney(Price pPrice) {
        this.cashCount -= pPrice.cash;
        this.goldCount -= pPrice.gold;
    }

    public void increaseMoney(int pCashCount) {
        this.cashCount += pCashCount;
    }

    public void showedIronManRef() {
        this.hasShownIronManRef = true;
        ProgressManager.getInstance().saveDataProgress();
    }

    public void increaseMoney(Price premia) {
        this.cashCount += premia.cash;
        this.goldCount += premia.gold;
    }

    public void getDailyReward(Price dailyReward) {
        increaseMoney(dailyReward);
        // 24 * 3600000 is 86,400,000 ms, one day. The product fits in an int before it is widened
        // to long for the addition.
        nextDailyRewardTime = System.currentTimeMillis() + 24 * 3600000;
        ProgressManager.getInstance().saveDataProgress();
    }

    public void getHourlyReward(Price dailyReward) {
        increaseMoney(dailyReward);
        // The next hourly reward becomes available 3,600,000 ms, one hour, from now.
        nextHourlyRewardTime = System.currentTimeMillis() + 3600000;
        ProgressManager.getInstance().saveDataProgress();
    }

    /**
     * One-time reward: once the flag is set, further calls neither pay nor save. madeFBLike and
     * madeMark follow the same pattern with their own flags.
     */
    public void madeRetweet(Price dailyReward) {
        if (!isMadeRetweet) {
            increaseMoney(dailyReward);
            isMadeRetweet = true;
            ProgressManager.getInstance().saveDataProgress();
        }
    }

    public void madeFBLike(Price dailyReward) {
        if (!isMadeFBLike) {
            increaseMoney(dailyReward);
            isMadeFBLike = true;
            ProgressManager.getInstance().saveDataProgress();
        }
    }

    public void madeMark(Price dailyReward) {
        if (!isMadeRatedApp) {
            increaseMoney(dailyReward);
            isMadeRatedApp = true;
            ProgressManager.getInstance().saveDataProgress();
        }
    }
}
