/* Stand-in for AndEngine (headless): org.andengine.util.modifier.ease.EaseQuadInOut, quadratic, speeding up then slowing down. */
package org.andengine.util.modifier.ease;

public class EaseQuadInOut implements IEaseFunction {
	private static EaseQuadInOut INSTANCE;

	private EaseQuadInOut() {
	}

	public static EaseQuadInOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseQuadInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		if(t < 0.5f) {
			return 2 * t * t;
		}
		final float u = 1 - t;
		return 1 - 2 * u * u;
	}
}
