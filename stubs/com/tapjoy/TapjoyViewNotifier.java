/* Stand-in for Tapjoy (headless): the listener told when a Tapjoy view closes. */
package com.tapjoy;

public interface TapjoyViewNotifier {
	void viewDidClose(int viewType);
}
