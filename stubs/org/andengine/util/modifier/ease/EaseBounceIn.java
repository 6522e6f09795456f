/* Stand-in for AndEngine (headless): org.andengine.util.modifier.ease.EaseBounceIn, bouncing away from the start (the bounce-out curve reversed). */
package org.andengine.util.modifier.ease;

public class EaseBounceIn implements IEaseFunction {
	private static EaseBounceIn INSTANCE;

	private EaseBounceIn() {
	}

	public static EaseBounceIn getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseBounceIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return 1 - EaseBounceOut.bounceOut(1 - t);
	}
}
