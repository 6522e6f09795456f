/* Stand-in for Vungle (headless): the options of one ad play. */
package com.vungle.publisher;

public class AdConfig {

	public void setIncentivized(boolean isIncentivized) {
	}
}
