/* Stand-in for AndEngine (headless): org.andengine.entity.text.AutoWrap. */
package org.andengine.entity.text;

public enum AutoWrap {
	NONE, WORDS;
}
