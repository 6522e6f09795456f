/* Stand-in for AndEngine (headless): org.andengine.util.math.MathUtils. */
package org.andengine.util.math;

public final class MathUtils {
	private static final float DEG_TO_RAD = (float) Math.PI / 180.0f;
	private static final float RAD_TO_DEG = 180.0f / (float) Math.PI;

	private MathUtils() {
	}

	public static float degToRad(final float pDegree) {
		return MathUtils.DEG_TO_RAD * pDegree;
	}

	public static float radToDeg(final float pRad) {
		return MathUtils.RAD_TO_DEG * pRad;
	}
}
