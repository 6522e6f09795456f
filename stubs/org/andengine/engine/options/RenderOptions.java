/* Stand-in for AndEngine (headless): org.andengine.engine.options.RenderOptions (only remembered; nothing is rendered). */
package org.andengine.engine.options;

public class RenderOptions {
	private boolean mDithering;

	public RenderOptions setDithering(final boolean pDithering) {
		this.mDithering = pDithering;
		return this;
	}
}
