package com.stfalcon.galaxyrecon;

/**
 * Constants used in this project. Includes the public key and the SKUs.
 */
public class BillingConstants {
    // SKUs for the products
    public static final String SKU_GOLD_100 = "gold_100";
    public static final String SKU_GOLD_300 = "gold_300";
    public static final String SKU_GOLD_1000 = "gold_1000";
    /**
     * Gold credited per SKU is not the number in the SKU name: gold_300 grants 3500 and gold_1000
     * grants 15000.
     */
    public static final int SKU_GOLD_300_GOLD = 3500;
    public static final int SKU_GOLD_100_GOLD = 1000;
    public static final int SKU_GOLD_1000_GOLD = 15000;
    /**
     * Base64-encoded public key.
     */
    public static String BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
}
