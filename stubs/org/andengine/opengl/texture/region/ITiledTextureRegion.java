/* Stand-in for AndEngine (headless): ITiledTextureRegion, a region cut into tiles; getWidth()/getHeight() give the size of one tile. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	public int getTileCount();

	public ITextureRegion getTextureRegion(int pTileIndex);

	@Override
	public ITiledTextureRegion deepCopy();
}
