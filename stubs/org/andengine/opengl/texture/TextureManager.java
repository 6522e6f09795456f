/* Stand-in for AndEngine (headless): TextureManager, which remembers the textures that are loaded. */
package org.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
	private final ArrayList<ITexture> mTexturesLoaded = new ArrayList<ITexture>();

	public TextureManager() {
	}

	/**
	 * Only recorded; AndEngine also queues it for GL-thread upload.
	 */
	public synchronized boolean loadTexture(final ITexture pTexture) {
		if (this.mTexturesLoaded.contains(pTexture)) {
			return false;
		}
		this.mTexturesLoaded.add(pTexture);
		return true;
	}

	public synchronized boolean unloadTexture(final ITexture pTexture) {
		return this.mTexturesLoaded.remove(pTexture);
	}

	public synchronized boolean isTextureLoaded(final ITexture pTexture) {
		return this.mTexturesLoaded.contains(pTexture);
	}
}
