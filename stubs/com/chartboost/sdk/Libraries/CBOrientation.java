/* Stand-in for Chartboost (headless): the orientation of its ads. */
package com.chartboost.sdk.Libraries;

public enum CBOrientation {
	PORTRAIT,
	LANDSCAPE
}
