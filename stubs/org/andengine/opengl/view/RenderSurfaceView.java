/* Stand-in for AndEngine (headless): org.andengine.opengl.view.RenderSurfaceView. A plain View (no GL surface) whose touches go to the engine. */
package org.andengine.opengl.view;

import org.andengine.engine.Engine;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class RenderSurfaceView extends View {
	private Engine mEngine;
	private IRendererListener mRendererListener;
	private boolean mPreserveEGLContextOnPause;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener) {
		this.mEngine = pEngine;
		this.mRendererListener = pRendererListener;
	}

	/** Only remembered (the GLSurfaceView method of that name). */
	public void setPreserveEGLContextOnPause(final boolean pPreserveOnPause) {
		this.mPreserveEGLContextOnPause = pPreserveOnPause;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		if(this.mEngine == null) {
			return false;
		}
		return this.mEngine.onTouch(this, pMotionEvent);
	}
}
