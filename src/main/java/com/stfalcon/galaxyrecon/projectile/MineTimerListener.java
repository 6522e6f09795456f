/*
 * Listener handed to the mine's fade-in modifier; both callbacks are empty.
 */
package com.stfalcon.galaxyrecon.projectile;

final class MineTimerListener implements org.andengine.c.a.g {
	final Mine mine;

	MineTimerListener(Mine mine2) {
		mine = mine2;
	}

	@Override
	public void a(Object token) {
	}

	@Override
	public void a(org.andengine.e.i.f pendingEvent, Object event) {
	}
}
