/* Stand-in for AndEngine (headless): ITextureAtlasSource, an image with a size and a place in its atlas. */
package org.andengine.opengl.texture.atlas.source;

public interface ITextureAtlasSource {
	public int getTextureX();

	public int getTextureY();

	public void setTextureX(int pTextureX);

	public void setTextureY(int pTextureY);

	public int getTextureWidth();

	public int getTextureHeight();
}
