/* Stand-in for AndEngine (headless): org.andengine.entity.scene.Scene, the root of an entity tree: touch areas and their listeners, a child scene (updated and touched first), and a background. */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class Scene extends Entity {
	protected Scene mParentScene;
	protected Scene mChildScene;
	private boolean mChildSceneModalDraw;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	protected final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private boolean mOnAreaTouchTraversalBackToFront = true;
	protected IOnAreaTouchListener mOnAreaTouchListener;
	protected IOnSceneTouchListener mOnSceneTouchListener;

	private IBackground mBackground = new Background(Color.BLACK);
	private boolean mBackgroundEnabled = true;

	public Scene() {
	}

	// ===========================================================
	// Background
	// ===========================================================

	public void setBackground(final IBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	// ===========================================================
	// Child scene
	// ===========================================================

	public void setChildScene(final Scene pChildScene) {
		this.setChildScene(pChildScene, false, false, false);
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		pChildScene.setParentScene(this);
		this.mChildScene = pChildScene;
		this.mChildSceneModalDraw = pModalDraw;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public boolean hasChildScene() {
		return this.mChildScene != null;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	public void setParentScene(final Scene pParentScene) {
		this.mParentScene = pParentScene;
	}

	/** Leaves this scene: drops its own child scene and takes itself off its parent scene. */
	public void back() {
		this.clearChildScene();
		if(this.mParentScene != null) {
			this.mParentScene.clearChildScene();
			this.mParentScene = null;
		}
	}

	// ===========================================================
	// Touch
	// ===========================================================

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		this.mTouchAreas.clear();
	}

	/** Touch areas are tried in the order they were registered (the default). */
	public void setOnAreaTouchTraversalBackToFront() {
		this.mOnAreaTouchTraversalBackToFront = true;
	}

	/** Touch areas are tried last registered first. */
	public void setOnAreaTouchTraversalFrontToBack() {
		this.mOnAreaTouchTraversalBackToFront = false;
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		this.mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/**
	 * The child scene gets the touch first; unless it handles it or is touch-modal, the touch areas under the point are tried
	 * (each area's own onAreaTouched, then the IOnAreaTouchListener), then the IOnSceneTouchListener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = this.mChildScene;
		if(childScene != null) {
			if(childScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
			if(this.mChildSceneModalTouch) {
				return false;
			}
		}

		final float sceneTouchEventX = pSceneTouchEvent.getX();
		final float sceneTouchEventY = pSceneTouchEvent.getY();
		final ITouchArea[] touchAreas = this.mTouchAreas.toArray(new ITouchArea[this.mTouchAreas.size()]);
		final int count = touchAreas.length;
		for(int n = 0; n < count; n++) {
			final ITouchArea touchArea = touchAreas[this.mOnAreaTouchTraversalBackToFront ? n : count - 1 - n];
			if(touchArea.contains(sceneTouchEventX, sceneTouchEventY)) {
				if(this.onAreaTouchEvent(pSceneTouchEvent, sceneTouchEventX, sceneTouchEventY, touchArea)) {
					return true;
				}
			}
		}

		if(this.mOnSceneTouchListener != null) {
			return this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		}
		return false;
	}

	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final float pSceneTouchEventX, final float pSceneTouchEventY, final ITouchArea pTouchArea) {
		final float[] touchAreaLocalCoordinates = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEventX, pSceneTouchEventY);
		final float touchAreaLocalX = touchAreaLocalCoordinates[0];
		final float touchAreaLocalY = touchAreaLocalCoordinates[1];

		if(pTouchArea.onAreaTouched(pSceneTouchEvent, touchAreaLocalX, touchAreaLocalY)) {
			return true;
		}
		if(this.mOnAreaTouchListener != null) {
			return this.mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pTouchArea, touchAreaLocalX, touchAreaLocalY);
		}
		return false;
	}

	// ===========================================================
	// Update
	// ===========================================================

	/** Updates the background and the entity tree unless an update-modal child scene is shown, then the child scene. */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if(childScene == null || !this.mChildSceneModalUpdate) {
			if(this.mBackgroundEnabled && this.mBackground != null) {
				this.mBackground.onUpdate(pSecondsElapsed);
			}
			super.onManagedUpdate(pSecondsElapsed);
		}
		if(childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}
}
