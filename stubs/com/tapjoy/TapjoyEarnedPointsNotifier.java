/* Stand-in for Tapjoy (headless): the listener told when the player has earned points. */
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
