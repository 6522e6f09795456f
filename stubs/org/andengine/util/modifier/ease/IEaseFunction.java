/* Stand-in for AndEngine (headless): org.andengine.util.modifier.ease.IEaseFunction, maps elapsed time to the share of the change done. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** Returns the eased share (0 at the start, 1 at the end) after pSecondsElapsed of pDuration seconds. */
	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}
