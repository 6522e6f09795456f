/* Stand-in for AndEngine (headless): ITextureRegion, a rectangle of a texture with its size in pixels. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	public ITexture getTexture();

	public float getTextureX();

	public float getTextureY();

	public float getWidth();

	public float getHeight();

	public ITextureRegion deepCopy();
}
