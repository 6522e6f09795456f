/* Stand-in for AndEngine (headless): org.andengine.util.modifier.ease.EaseQuadOut, quadratic, slowing down at the end. */
package org.andengine.util.modifier.ease;

public class EaseQuadOut implements IEaseFunction {
	private static EaseQuadOut INSTANCE;

	private EaseQuadOut() {
	}

	public static EaseQuadOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseQuadOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return t * (2 - t);
	}
}
