/* Stand-in for AndEngine (headless): BitmapTextureFormat, the pixel formats the code names. */
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
	RGBA_8888,
	RGBA_4444;
}
