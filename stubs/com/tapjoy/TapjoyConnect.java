/* Stand-in for Tapjoy (headless): connects at once, shows nothing, and its offer wall earns
 * nothing, so the point balance stays 0. */
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

public class TapjoyConnect {

	private static TapjoyConnect instance;
	private final int tapPoints = 0;

	private TapjoyConnect() {
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, String> flags, TapjoyConnectNotifier notifier) {
		instance = new TapjoyConnect();
		notifier.connectSuccess();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints("points", tapPoints);
	}

	/** Spending more than the balance fails, as there is nothing to spend. */
	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount > tapPoints) {
			notifier.getSpendPointsResponseFailed("Balance too low");
		} else {
			notifier.getSpendPointsResponse("points", tapPoints - amount);
		}
	}

	public void showOffersWithCurrencyID(String currencyId, boolean enableCurrencySelector, TapjoyOffersNotifier notifier) {
		notifier.getOffersResponse();
	}

	public void enableDisplayAdAutoRefresh(boolean enable) {
	}

	public void appPause() {
	}

	public void appResume() {
	}

	public void actionComplete(String actionId) {
	}
}
