/* Stand-in for AndEngine (headless): org.andengine.engine.options.ScreenOrientation. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED;
}
