/* Stand-in for AndEngine (headless): BuildableTextureAtlas, which collects sources and lets a builder place them all in its atlas at build(). */
package org.andengine.opengl.texture.atlas.buildable;

import java.util.ArrayList;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.ITextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

/**
 * Each placement callback here is a Runnable with no argument, whereas AndEngine's
 * BuildableTextureAtlas takes a Callback that is handed the placed source.
 */
public class BuildableTextureAtlas<S extends ITextureAtlasSource, T extends ITextureAtlas<S>> implements ITexture {
	protected final T mTextureAtlas;
	private final ArrayList<S> mTextureAtlasSourcesToPlace = new ArrayList<S>();
	private final ArrayList<Runnable> mPlacedCallbacks = new ArrayList<Runnable>();

	public BuildableTextureAtlas(final T pTextureAtlas) {
		this.mTextureAtlas = pTextureAtlas;
	}

	/** pPlacedCallback runs once the source has been placed by build(). */
	public void addTextureAtlasSource(final S pTextureAtlasSource, final Runnable pPlacedCallback) {
		this.mTextureAtlasSourcesToPlace.add(pTextureAtlasSource);
		this.mPlacedCallbacks.add(pPlacedCallback);
	}

	public void clearTextureAtlasSources() {
		this.mTextureAtlas.clearTextureAtlasSources();
		this.mTextureAtlasSourcesToPlace.clear();
		this.mPlacedCallbacks.clear();
	}

	public BuildableTextureAtlas<S, T> build(final ITextureAtlasBuilder<S, T> pTextureAtlasBuilder) throws TextureAtlasBuilderException {
		pTextureAtlasBuilder.build(this.mTextureAtlas, this.mTextureAtlasSourcesToPlace);
		for (final Runnable callback : this.mPlacedCallbacks) {
			callback.run();
		}
		this.mTextureAtlasSourcesToPlace.clear();
		this.mPlacedCallbacks.clear();
		return this;
	}

	@Override
	public int getWidth() {
		return this.mTextureAtlas.getWidth();
	}

	@Override
	public int getHeight() {
		return this.mTextureAtlas.getHeight();
	}

	@Override
	public boolean isLoadedToHardware() {
		return this.mTextureAtlas.isLoadedToHardware();
	}

	@Override
	public void load() {
		this.mTextureAtlas.load();
	}

	@Override
	public void unload() {
		this.mTextureAtlas.unload();
	}
}
