/* Stand-in for AndEngine (headless): org.andengine.engine.Engine. Nothing runs by itself: whoever drives the game calls onUpdate(seconds) for each step, and the render view hands it its MotionEvents (onTouch). */
package org.andengine.engine;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.controller.ITouchController;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.view.MotionEvent;
import android.view.View;

public class Engine implements View.OnTouchListener {
	protected final Camera mCamera;
	protected Scene mScene;
	private boolean mRunning;

	private ITouchController mTouchController;

	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();

	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	// ===========================================================
	// Getters and setters
	// ===========================================================

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void setTouchController(final ITouchController pTouchController) {
		this.mTouchController = pTouchController;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	// ===========================================================
	// Running state (set by the activity's onResumeGame/onPauseGame)
	// ===========================================================

	public synchronized void start() {
		this.mRunning = true;
	}

	public synchronized void stop() {
		this.mRunning = false;
	}

	public synchronized boolean isRunning() {
		return this.mRunning;
	}

	// ===========================================================
	// Update
	// ===========================================================

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		synchronized(this.mUpdateHandlers) {
			this.mUpdateHandlers.add(pUpdateHandler);
		}
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		synchronized(this.mUpdateHandlers) {
			this.mUpdateHandlers.remove(pUpdateHandler);
		}
	}

	public void clearUpdateHandlers() {
		synchronized(this.mUpdateHandlers) {
			this.mUpdateHandlers.clear();
		}
	}

	/** Runs pRunnable at the start of the next onUpdate. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized(this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	public void runOnUpdateThread(final Runnable pRunnable, final boolean pOnlyWhenEngineRunning) {
		this.runOnUpdateThread(pRunnable);
	}

	/**
	 * One step of the game: the runnables queued with runOnUpdateThread, the engine's update handlers, the camera
	 * (chase entity), the scene (with its child scenes) and the camera's HUD.
	 */
	public synchronized void onUpdate(final float pSecondsElapsed) {
		final Runnable[] runnables;
		synchronized(this.mUpdateThreadRunnables) {
			runnables = this.mUpdateThreadRunnables.toArray(new Runnable[this.mUpdateThreadRunnables.size()]);
			this.mUpdateThreadRunnables.clear();
		}
		for(final Runnable runnable : runnables) {
			runnable.run();
		}

		final IUpdateHandler[] updateHandlers;
		synchronized(this.mUpdateHandlers) {
			updateHandlers = this.mUpdateHandlers.toArray(new IUpdateHandler[this.mUpdateHandlers.size()]);
		}
		for(final IUpdateHandler updateHandler : updateHandlers) {
			// skip a handler that an earlier one unregistered in this step
			final boolean registered;
			synchronized(this.mUpdateHandlers) {
				registered = this.mUpdateHandlers.contains(updateHandler);
			}
			if(registered) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}

		if(this.mCamera != null) {
			this.mCamera.onUpdate(pSecondsElapsed);
		}
		if(this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		if(this.mCamera != null && this.mCamera.getHUD() != null) {
			this.mCamera.getHUD().onUpdate(pSecondsElapsed);
		}
	}

	// ===========================================================
	// Touch
	// ===========================================================

	/**
	 * Turns each pointer of the MotionEvent (only the first one without a multi-touch controller) into a TouchEvent in
	 * scene coordinates (camera position + view position scaled from the view's size to the camera's size; 1:1 when the
	 * view has no size yet) and hands it to onTouchEvent.
	 */
	@Override
	public synchronized boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final boolean multiTouch = this.mTouchController != null && this.mTouchController.isMultiTouch();
		final int actionMasked = pMotionEvent.getActionMasked();
		switch(actionMasked) {
			case MotionEvent.ACTION_MOVE:
				final int pointerCount = multiTouch ? pMotionEvent.getPointerCount() : 1;
				for(int i = 0; i < pointerCount; i++) {
					this.onTouchPointer(pView, pMotionEvent, i, TouchEvent.ACTION_MOVE);
				}
				return true;
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_UP:
				if(!multiTouch) {
					return true;
				}
				this.onTouchPointer(pView, pMotionEvent, pMotionEvent.getActionIndex(), actionMasked == MotionEvent.ACTION_POINTER_DOWN ? TouchEvent.ACTION_DOWN : TouchEvent.ACTION_UP);
				return true;
			default:
				this.onTouchPointer(pView, pMotionEvent, pMotionEvent.getActionIndex(), actionMasked);
				return true;
		}
	}

	private void onTouchPointer(final View pView, final MotionEvent pMotionEvent, final int pPointerIndex, final int pAction) {
		float x = pMotionEvent.getX(pPointerIndex);
		float y = pMotionEvent.getY(pPointerIndex);
		if(this.mCamera != null) {
			final int viewWidth = pView == null ? 0 : pView.getWidth();
			final int viewHeight = pView == null ? 0 : pView.getHeight();
			if(viewWidth > 0 && viewHeight > 0) {
				x = x * this.mCamera.getWidth() / viewWidth;
				y = y * this.mCamera.getHeight() / viewHeight;
			}
			x += this.mCamera.getXMin();
			y += this.mCamera.getYMin();
		}
		this.onTouchEvent(TouchEvent.obtain(x, y, pAction, pMotionEvent.getPointerId(pPointerIndex)));
	}

	/** A touch in scene coordinates: the camera's HUD gets it first, then the scene. */
	public synchronized boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		final HUD hud = this.mCamera == null ? null : this.mCamera.getHUD();
		if(hud != null && hud.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		if(this.mScene != null) {
			return this.mScene.onSceneTouchEvent(pSceneTouchEvent);
		}
		return false;
	}
}
