/* Stand-in for AndEngine (headless): org.andengine.util.modifier.ease.EaseCubicInOut, cubic, speeding up then slowing down. */
package org.andengine.util.modifier.ease;

public class EaseCubicInOut implements IEaseFunction {
	private static EaseCubicInOut INSTANCE;

	private EaseCubicInOut() {
	}

	public static EaseCubicInOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseCubicInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		if(t < 0.5f) {
			return 4 * t * t * t;
		}
		final float u = 1 - t;
		return 1 - 4 * u * u * u;
	}
}
