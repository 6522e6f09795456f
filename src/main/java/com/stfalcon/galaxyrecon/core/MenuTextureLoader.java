/*
 * When run, creates a 2048 by 2048 RGBA_8888 atlas on the given ResourceManager, loads logo.png
 * and key_art.png into it from two asset folders, and then passes the atlas to
 * ResourceManager.buildAtlas. The resulting textures are stored back on that manager.
 */
package com.stfalcon.galaxyrecon.core;

import com.stfalcon.galaxyrecon.util.TextureHelper;

final class MenuTextureLoader
  implements Runnable
{
  final ResourceManager menuScene;

  MenuTextureLoader(ResourceManager paramMenuResourceManager)
  {
    this.menuScene = paramMenuResourceManager;
  }

  @Override
  public final void run()
  {
    this.menuScene.menuAtlas = new org.andengine.opengl.c.a.a.c(this.menuScene.activity.E(), 2048, 2048, org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.b);
    // The base path is set before each load because createFromAsset receives only the file name.
    TextureHelper.setAssetBasePath("textures/menu/main/");
    this.menuScene.logoTexture = TextureHelper.createFromAsset(this.menuScene.menuAtlas, this.menuScene.activity, "logo.png");
    TextureHelper.setAssetBasePath("textures/key_art/");
    this.menuScene.keyArtTexture = TextureHelper.createFromAsset(this.menuScene.menuAtlas, this.menuScene.activity, "key_art.png");
    ResourceManager.buildAtlas(this.menuScene.menuAtlas);
  }
}
