/*
 * Holds the public key string that GameActivity passes to IabHelper when it creates the billing
 * helper.
 */
package com.stfalcon.galaxyrecon;

public final class LicenseKeys {

	public static String publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

}
