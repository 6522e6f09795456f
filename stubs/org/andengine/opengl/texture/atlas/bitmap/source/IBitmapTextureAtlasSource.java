/* Stand-in for AndEngine (headless): IBitmapTextureAtlasSource, a bitmap image source of an atlas. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

public interface IBitmapTextureAtlasSource extends ITextureAtlasSource {
}
