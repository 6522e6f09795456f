/* Stand-in for AndEngine (headless): org.andengine.opengl.util.GLState; nothing is drawn, so it only answers the calls in preDraw overrides. */
package org.andengine.opengl.util;

public class GLState {
	private boolean mDitherEnabled = true;

	public boolean enableDither() {
		final boolean wasEnabled = this.mDitherEnabled;
		this.mDitherEnabled = true;
		return wasEnabled;
	}
}
