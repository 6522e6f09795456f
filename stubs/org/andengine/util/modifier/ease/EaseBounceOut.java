/* Stand-in for AndEngine (headless): org.andengine.util.modifier.ease.EaseBounceOut, bouncing to rest at the end. */
package org.andengine.util.modifier.ease;

public class EaseBounceOut implements IEaseFunction {
	private static EaseBounceOut INSTANCE;

	private EaseBounceOut() {
	}

	public static EaseBounceOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseBounceOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return bounceOut(t);
	}

	/** The bounce curve on a share t of 0..1: a fall, then three ever smaller bounces. */
	static float bounceOut(final float t) {
		if(t < 1 / 2.75f) {
			return 7.5625f * t * t;
		} else if(t < 2 / 2.75f) {
			final float u = t - 1.5f / 2.75f;
			return 7.5625f * u * u + 0.75f;
		} else if(t < 2.5f / 2.75f) {
			final float u = t - 2.25f / 2.75f;
			return 7.5625f * u * u + 0.9375f;
		} else {
			final float u = t - 2.625f / 2.75f;
			return 7.5625f * u * u + 0.984375f;
		}
	}
}
