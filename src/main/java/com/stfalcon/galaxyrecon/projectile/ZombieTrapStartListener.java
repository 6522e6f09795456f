/*
 * Listener passed to the a_2 set up in ZombieTrap.launch; both callbacks are empty, so that setup
 * has no follow-up action.
 */
package com.stfalcon.galaxyrecon.projectile;

import org.andengine.c.a.g;
import org.andengine.e.i.f;

final class ZombieTrapStartListener implements g {
	final ZombieTrap owner;
	ZombieTrapStartListener(ZombieTrap ref) { owner = ref; }

	@Override
	public void a(Object pUserData) { } 

	@Override
	public void a(f modifier, Object item) { } 
}
