/*
 * Its a(f, Object) callback calls the trap's a with 60L and a new ZombieTrapFrameListener, whose
 * callback recycles the trap.
 */
package com.stfalcon.galaxyrecon.projectile;

import org.andengine.c.a.g;
import org.andengine.e.i.f;

final class ZombieTrapPulseListener implements g {
	final ZombieTrap owner;
	ZombieTrapPulseListener(ZombieTrap ref) { owner = ref; }

	@Override
	public void a(Object data) { } 

	@Override
	public void a(f modifier, Object item) { 
		owner.a(60L, new ZombieTrapFrameListener(this));
	} 

}
