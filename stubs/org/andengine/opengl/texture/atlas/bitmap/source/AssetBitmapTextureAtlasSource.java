/* Stand-in for AndEngine (headless): AssetBitmapTextureAtlasSource, an asset image sized from its PNG header (IHDR); no pixels are decoded. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.util.Log;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final String mAssetPath;
	private final int mTextureWidth;
	private final int mTextureHeight;
	private int mTextureX;
	private int mTextureY;

	public AssetBitmapTextureAtlasSource(final String pAssetPath, final int pTextureWidth, final int pTextureHeight) {
		this.mAssetPath = pAssetPath;
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
	}

	/** A missing or unreadable asset is logged and gives a 0x0 source. */
	public static AssetBitmapTextureAtlasSource create(final Context pContext, final String pAssetPath) {
		int width = 0;
		int height = 0;
		InputStream in = null;
		try {
			in = pContext.getAssets().open(pAssetPath);
			final byte[] header = new byte[24];
			new DataInputStream(in).readFully(header);
			// Only PNG is accepted, so a JPEG or other image becomes a 0x0 source here. AndEngine
			// reads the size of any image that Android's BitmapFactory can decode.
			if (header[12] != 'I' || header[13] != 'H' || header[14] != 'D' || header[15] != 'R') {
				throw new IOException("Not a PNG image: " + pAssetPath);
			}
			width = readInt(header, 16);
			height = readInt(header, 20);
		} catch (final IOException e) {
			Log.e("AndEngine", "Failed loading Bitmap in AssetBitmapTextureAtlasSource. AssetPath: " + pAssetPath, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (final IOException e) {
				}
			}
		}
		return new AssetBitmapTextureAtlasSource(pAssetPath, width, height);
	}

	private static int readInt(final byte[] pBytes, final int pOffset) {
		return ((pBytes[pOffset] & 0xFF) << 24) | ((pBytes[pOffset + 1] & 0xFF) << 16) | ((pBytes[pOffset + 2] & 0xFF) << 8) | (pBytes[pOffset + 3] & 0xFF);
	}

	@Override
	public int getTextureX() {
		return this.mTextureX;
	}

	@Override
	public int getTextureY() {
		return this.mTextureY;
	}

	@Override
	public void setTextureX(final int pTextureX) {
		this.mTextureX = pTextureX;
	}

	@Override
	public void setTextureY(final int pTextureY) {
		this.mTextureY = pTextureY;
	}

	@Override
	public int getTextureWidth() {
		return this.mTextureWidth;
	}

	@Override
	public int getTextureHeight() {
		return this.mTextureHeight;
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "(" + this.mAssetPath + ")";
	}
}
