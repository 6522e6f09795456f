/*
 * Outcomes of a purchase check; PriceChecker returns all of them except FULL_OF_GOOD.
 */
package com.stfalcon.galaxyrecon.core;

public enum PurchaseResult {
    OK, NOT_ENOUGH_GOLD, NOT_ENOUGH_CASH, NOT_ENOUGH_BOTH, FULL_OF_GOOD
}
