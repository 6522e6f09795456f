/* Stand-in for AndEngine (headless): Font, metrics derived from the font size (no glyphs are rendered): every character advances 0.6 x size, a line is 1.2 x size high. */
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
	private static final float LETTER_ADVANCE_FACTOR = 0.6f;
	private static final float LINE_HEIGHT_FACTOR = 1.2f;

	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final float mSize;
	private final boolean mAntiAlias;
	private final int mColor;

	public Font(final FontManager pFontManager, final ITexture pTexture, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mFontManager = pFontManager;
		this.mTexture = pTexture;
		this.mSize = pSize;
		this.mAntiAlias = pAntiAlias;
		this.mColor = pColor;
	}

	public ITexture getTexture() {
		return this.mTexture;
	}

	public void load() {
		this.mTexture.load();
		this.mFontManager.loadFont(this);
	}

	public void unload() {
		this.mTexture.unload();
		this.mFontManager.unloadFont(this);
	}

	public void prepareLetters(final char... pCharacters) {
	}

	@Override
	public float getLineHeight() {
		return (float) Math.ceil(this.mSize * LINE_HEIGHT_FACTOR);
	}

	float getLetterAdvance(final char pCharacter) {
		return this.mSize * LETTER_ADVANCE_FACTOR;
	}
}
