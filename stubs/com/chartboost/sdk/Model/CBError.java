/* Stand-in for Chartboost (headless): its error kinds. */
package com.chartboost.sdk.Model;

public final class CBError {

	public enum CBImpressionError {
		NO_AD_FOUND
	}
}
