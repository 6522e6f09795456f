/* Stand-in for AndEngine (headless): ITexture, a texture that is loaded by its TextureManager; nothing reaches the GPU. */
package org.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();

	public int getHeight();

	public boolean isLoadedToHardware();

	public void load();

	public void unload();
}
