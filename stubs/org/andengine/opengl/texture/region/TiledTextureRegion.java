/* Stand-in for AndEngine (headless): TiledTextureRegion, a region cut into columns x rows tiles of equal size. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Position and size come from the first tile, whereas AndEngine's TiledTextureRegion reports those
 * of its current tile, which this stub does not track.
 */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final TextureRegion[] mTextureRegions;
	private float mTextureX;
	private float mTextureY;

	public TiledTextureRegion(final ITexture pTexture, final TextureRegion... pTextureRegions) {
		this.mTexture = pTexture;
		this.mTextureRegions = pTextureRegions;
		if (pTextureRegions.length > 0) {
			this.mTextureX = pTextureRegions[0].getTextureX();
			this.mTextureY = pTextureRegions[0].getTextureY();
		}
	}

	/** The tile size is the region size divided by the columns and rows (in whole pixels). */
	public static TiledTextureRegion create(final ITexture pTexture, final int pTextureX, final int pTextureY, final int pTextureWidth, final int pTextureHeight, final int pTileColumns, final int pTileRows) {
		final TextureRegion[] textureRegions = new TextureRegion[pTileColumns * pTileRows];
		final int tileWidth = pTextureWidth / pTileColumns;
		final int tileHeight = pTextureHeight / pTileRows;
		for (int tileColumn = 0; tileColumn < pTileColumns; tileColumn++) {
			for (int tileRow = 0; tileRow < pTileRows; tileRow++) {
				final int tileIndex = tileRow * pTileColumns + tileColumn;
				textureRegions[tileIndex] = new TextureRegion(pTexture, pTextureX + tileColumn * tileWidth, pTextureY + tileRow * tileHeight, tileWidth, tileHeight);
			}
		}
		return new TiledTextureRegion(pTexture, textureRegions);
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}

	@Override
	public float getTextureX() {
		return this.mTextureX;
	}

	@Override
	public float getTextureY() {
		return this.mTextureY;
	}

	/** Moves every tile along with the region. */
	public void setTexturePosition(final float pTextureX, final float pTextureY) {
		final float deltaX = pTextureX - this.mTextureX;
		final float deltaY = pTextureY - this.mTextureY;
		for (final TextureRegion textureRegion : this.mTextureRegions) {
			textureRegion.setTexturePosition(textureRegion.getTextureX() + deltaX, textureRegion.getTextureY() + deltaY);
		}
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
	}

	@Override
	public int getTileCount() {
		return this.mTextureRegions.length;
	}

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) {
		return this.mTextureRegions[pTileIndex];
	}

	@Override
	public float getWidth() {
		return this.mTextureRegions[0].getWidth();
	}

	@Override
	public float getHeight() {
		return this.mTextureRegions[0].getHeight();
	}

	@Override
	public TiledTextureRegion deepCopy() {
		final TextureRegion[] textureRegions = new TextureRegion[this.mTextureRegions.length];
		for (int i = 0; i < textureRegions.length; i++) {
			textureRegions[i] = this.mTextureRegions[i].deepCopy();
		}
		return new TiledTextureRegion(this.mTexture, textureRegions);
	}
}
