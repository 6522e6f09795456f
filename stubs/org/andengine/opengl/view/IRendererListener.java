/* Stand-in for AndEngine (headless): org.andengine.opengl.view.IRendererListener (the activity passes itself to RenderSurfaceView.setRenderer). There is no GL surface, so it has nothing to be told. */
package org.andengine.opengl.view;

public interface IRendererListener {
}
