/* Stand-in for AndEngine (headless): FontUtils.measureText, the width of a text in pixels from the font's per-character advance. */
package org.andengine.opengl.font;

public class FontUtils {
	public static float measureText(final IFont pFont, final CharSequence pText) {
		final Font font = (Font) pFont;
		float width = 0;
		for (int i = 0; i < pText.length(); i++) {
			width += font.getLetterAdvance(pText.charAt(i));
		}
		return width;
	}
}
