/* Stand-in for Tapjoy (headless): the listener told whether the offer wall opened. */
package com.tapjoy;

public interface TapjoyOffersNotifier {
	void getOffersResponse();

	void getOffersResponseFailed(String error);
}
