/* Stand-in for AndEngine (headless): org.andengine.util.HorizontalAlign. */
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT;
}
