/* Stand-in for AndEngine (headless): FontManager, which remembers the fonts that are loaded. */
package org.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
	private final ArrayList<Font> mFontsManaged = new ArrayList<Font>();

	public FontManager() {
	}

	public synchronized void loadFont(final Font pFont) {
		if (!this.mFontsManaged.contains(pFont)) {
			this.mFontsManaged.add(pFont);
		}
	}

	public synchronized void unloadFont(final Font pFont) {
		this.mFontsManaged.remove(pFont);
	}
}
