/* Stand-in for AndEngine (headless): BitmapTextureAtlasTextureRegionFactory, regions sized from their asset images and placed when their atlas is built. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import android.content.Context;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	/**
	 * Takes any path, where AndEngine throws IllegalArgumentException unless the path is empty or
	 * ends with '/'.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath) {
		final AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext, sAssetBasePath + pAssetPath);
		final TextureRegion textureRegion = new TextureRegion(pBuildableBitmapTextureAtlas, 0, 0, source.getTextureWidth(), source.getTextureHeight());
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(source, new Runnable() {
			@Override
			public void run() {
				textureRegion.setTexturePosition(source.getTextureX(), source.getTextureY());
			}
		});
		return textureRegion;
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext, sAssetBasePath + pAssetPath);
		final TiledTextureRegion tiledTextureRegion = TiledTextureRegion.create(pBuildableBitmapTextureAtlas, 0, 0, source.getTextureWidth(), source.getTextureHeight(), pTileColumns, pTileRows);
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(source, new Runnable() {
			@Override
			public void run() {
				tiledTextureRegion.setTexturePosition(source.getTextureX(), source.getTextureY());
			}
		});
		return tiledTextureRegion;
	}
}
