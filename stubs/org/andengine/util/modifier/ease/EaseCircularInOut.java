/* Stand-in for AndEngine (headless): org.andengine.util.modifier.ease.EaseCircularInOut, a quarter circle in, then out. */
package org.andengine.util.modifier.ease;

public class EaseCircularInOut implements IEaseFunction {
	private static EaseCircularInOut INSTANCE;

	private EaseCircularInOut() {
	}

	public static EaseCircularInOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseCircularInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		if(t < 0.5f) {
			final float u = 2 * t;
			return (1 - (float) Math.sqrt(1 - u * u)) / 2;
		}
		final float u = 2 * t - 2;
		return ((float) Math.sqrt(1 - u * u) + 1) / 2;
	}
}
