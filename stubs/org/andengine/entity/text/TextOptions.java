/* Stand-in for AndEngine (headless): org.andengine.entity.text.TextOptions: wrapping, wrap width, alignment and extra line spacing. */
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	AutoWrap mAutoWrap;
	float mAutoWrapWidth;
	float mLeading;
	HorizontalAlign mHorizontalAlign;

	public TextOptions() {
		this(AutoWrap.NONE, 0, HorizontalAlign.LEFT, 0);
	}

	public TextOptions(final HorizontalAlign pHorizontalAlign) {
		this(AutoWrap.NONE, 0, pHorizontalAlign, 0);
	}

	public TextOptions(final AutoWrap pAutoWrap, final float pAutoWrapWidth) {
		this(pAutoWrap, pAutoWrapWidth, HorizontalAlign.LEFT, 0);
	}

	public TextOptions(final AutoWrap pAutoWrap, final float pAutoWrapWidth, final HorizontalAlign pHorizontalAlign) {
		this(pAutoWrap, pAutoWrapWidth, pHorizontalAlign, 0);
	}

	public TextOptions(final AutoWrap pAutoWrap, final float pAutoWrapWidth, final HorizontalAlign pHorizontalAlign, final float pLeading) {
		this.mAutoWrap = pAutoWrap;
		this.mAutoWrapWidth = pAutoWrapWidth;
		this.mHorizontalAlign = pHorizontalAlign;
		this.mLeading = pLeading;
	}
}
