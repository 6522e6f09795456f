/* Stand-in for AndEngine (headless): ITextureAtlasBuilder, which places sources in an atlas or throws when they do not fit. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;

import org.andengine.opengl.texture.atlas.ITextureAtlas;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

public interface ITextureAtlasBuilder<S extends ITextureAtlasSource, T extends ITextureAtlas<S>> {
	public void build(T pTextureAtlas, ArrayList<S> pTextureAtlasSources) throws TextureAtlasBuilderException;

	public static class TextureAtlasBuilderException extends Exception {
		private static final long serialVersionUID = 1L;

		public TextureAtlasBuilderException(final String pMessage) {
			super(pMessage);
		}
	}
}
