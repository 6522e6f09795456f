/*
 * Cash and gold amounts charged or paid out together as one value.
 */
package com.stfalcon.galaxyrecon.progress;

public class Price {

    public int cash;
    public int gold;

    public Price(int pCashPrice, int pGoldPrice) {
        this.cash = pCashPrice;
        this.gold = pGoldPrice;
    }

}
