/* Stand-in for AndEngine (headless): ITextureAtlas, a texture that holds placed sources. */
package org.andengine.opengl.texture.atlas;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

public interface ITextureAtlas<S extends ITextureAtlasSource> extends ITexture {
	public void addTextureAtlasSource(S pTextureAtlasSource, int pTextureX, int pTextureY);

	public void clearTextureAtlasSources();
}
