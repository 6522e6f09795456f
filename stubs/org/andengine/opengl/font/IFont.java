/* Stand-in for AndEngine (headless): IFont, a font that text is measured with. */
package org.andengine.opengl.font;

public interface IFont {
	public float getLineHeight();
}
