/* Stand-in for AndEngine (headless): org.andengine.engine.options.WakeLockOptions (only remembered). */
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON;
}
