/* Stand-in for Tapjoy (headless): the listener notified when the connection to Tapjoy ends. */
package com.tapjoy;

public interface TapjoyConnectNotifier {
	void connectSuccess();

	void connectFail();
}
