/* Stand-in for AndEngine (headless): org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy (only remembered; the headless view is never measured). */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}
}
