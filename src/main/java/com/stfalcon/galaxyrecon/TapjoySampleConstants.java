package com.stfalcon.galaxyrecon;

/**
 * Constants used when making Tapjoy SDK calls and/or accessing the Tapjoy server.
 */
public class TapjoySampleConstants {

    // Your Tapjoy app id and secret key. These are necessary to connect to the Tapjoy server.
    // Tapjoy currency identifiers.

    // Managed

    /**
     * Your Tapjoy app id.
     */
    public static final String APP_ID_MANAGED = "YOUR_TAPJOY_APP_ID";
    /**
     * Your Tapjoy secret key.
     */
    public static final String SECRET_KEY_MANAGED = "YOUR_TAPJOY_SECRET_KEY";
    
    /**
     * Identifier used to track currency.
     */
    public static final String ACTIVE_CURRENCY_ID = "YOUR_TAPJOY_APP_ID";
}
