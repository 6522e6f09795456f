/* Stand-in for AndEngine (headless): FontFactory; the font asset must exist (it is opened to check), nothing else is read from it. */
package org.andengine.opengl.font;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;

import android.content.res.AssetManager;

public class FontFactory {
	private static String sAssetBasePath = "";

	/**
	 * Takes any path, where AndEngine throws IllegalArgumentException unless the path is empty or
	 * ends with '/'.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static StrokeFont createStrokeFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		checkAsset(pAssetManager, sAssetBasePath + pAssetPath);
		return new StrokeFont(pFontManager, pTexture, pSize, pAntiAlias, pColor, pStrokeWidth, pStrokeColor);
	}

	private static void checkAsset(final AssetManager pAssetManager, final String pAssetPath) {
		try {
			final InputStream in = pAssetManager.open(pAssetPath);
			in.close();
		} catch (final IOException e) {
			throw new RuntimeException("Font asset not found: " + pAssetPath, e);
		}
	}
}
