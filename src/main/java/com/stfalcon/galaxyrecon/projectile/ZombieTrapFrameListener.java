/*
 * Last step of the ZombieTrap cycle: its a(a_2) callback recycles the trap reached through the
 * pulse listener, and each frame change is logged at verbose level.
 */
package com.stfalcon.galaxyrecon.projectile;

import android.util.Log;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

final class ZombieTrapFrameListener implements b_2 {
	final ZombieTrapPulseListener owner;
	ZombieTrapFrameListener(ZombieTrapPulseListener ref) { owner = ref; }

	@Override
	public final void a() { }

	@Override
	public final void b() { }

	@Override
	public final void a(a_2 animatedSprite) {
		owner.owner.recycle();
	}

	@Override 
	public final void a(int frameNumber) {
		Log.v(ZombieTrap.TAG, "frame changed " + frameNumber);
	}
}
