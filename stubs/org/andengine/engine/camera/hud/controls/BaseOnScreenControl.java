/* Stand-in for AndEngine (headless): org.andengine.engine.camera.hud.controls.BaseOnScreenControl, an on-screen stick: a base sprite (a touch area) and a knob that follows one pointer; every pTimeBetweenUpdates seconds the listener gets the knob's values (-1..1 on each axis, 0 when released). */
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseOnScreenControl extends HUD implements IOnSceneTouchListener {
	private static final int INVALID_POINTER_ID = TouchEvent.INVALID_POINTER_ID;

	private final Sprite mControlBase;
	private final Sprite mControlKnob;

	private float mControlValueX;
	private float mControlValueY;

	private final IOnScreenControlListener mOnScreenControlListener;

	private int mActivePointerID = BaseOnScreenControl.INVALID_POINTER_ID;

	public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera, final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager, final IOnScreenControlListener pOnScreenControlListener) {
		this.setCamera(pCamera);

		this.mOnScreenControlListener = pOnScreenControlListener;
		this.setOnSceneTouchListener(this);

		this.mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				return BaseOnScreenControl.this.onHandleControlBaseTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		this.mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
		this.onHandleControlKnobReleased();

		this.registerUpdateHandler(new TimerHandler(pTimeBetweenUpdates, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				BaseOnScreenControl.this.mOnScreenControlListener.onControlChange(BaseOnScreenControl.this, BaseOnScreenControl.this.mControlValueX, BaseOnScreenControl.this.mControlValueY);
			}
		}));

		this.attachChild(this.mControlBase);
		this.attachChild(this.mControlKnob);

		// AndEngine also turns on touch-area binding on action-down here, so a holding pointer
		// that slides off the base keeps driving the knob at the clamped edge. This stub sets no
		// binding, so such moves reach onSceneTouchEvent and put the knob back in the middle.
		this.registerTouchArea(this.mControlBase);
	}

	public Sprite getControlBase() {
		return this.mControlBase;
	}

	public Sprite getControlKnob() {
		return this.mControlKnob;
	}

	/** Forgets the pointer that holds the knob, so that the next touch down on the base takes it. */
	public void resetPointer() {
		this.mActivePointerID = BaseOnScreenControl.INVALID_POINTER_ID;
	}

	public void refreshControlKnobPosition() {
		this.onUpdateControlKnob(this.mControlValueX * 0.5f, this.mControlValueY * 0.5f);
	}

	/** The holding pointer's moves outside the base put the knob back in the middle; its up (or cancel) frees the control. */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		final int pointerID = pSceneTouchEvent.getPointerID();
		if(pointerID == this.mActivePointerID) {
			this.onHandleControlBaseLeft();
			if(pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
				this.mActivePointerID = BaseOnScreenControl.INVALID_POINTER_ID;
			}
		}
		return false;
	}

	protected void onHandleControlBaseLeft() {
		this.onUpdateControlKnob(0, 0);
	}

	protected void onHandleControlKnobReleased() {
		this.onUpdateControlKnob(0, 0);
	}

	protected boolean onHandleControlBaseTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		final int pointerID = pSceneTouchEvent.getPointerID();

		if(pSceneTouchEvent.isActionDown()) {
			if(this.mActivePointerID == BaseOnScreenControl.INVALID_POINTER_ID) {
				this.mActivePointerID = pointerID;
				this.updateControlKnob(pTouchAreaLocalX, pTouchAreaLocalY);
			}
		} else if(pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
			if(this.mActivePointerID == pointerID) {
				this.mActivePointerID = BaseOnScreenControl.INVALID_POINTER_ID;
				this.onHandleControlKnobReleased();
			}
		} else if(this.mActivePointerID == pointerID) {
			this.updateControlKnob(pTouchAreaLocalX, pTouchAreaLocalY);
		}
		return true;
	}

	private void updateControlKnob(final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		final Sprite controlBase = this.mControlBase;
		final float relativeX = Math.max(0, Math.min(controlBase.getWidth(), pTouchAreaLocalX)) / controlBase.getWidth() - 0.5f;
		final float relativeY = Math.max(0, Math.min(controlBase.getHeight(), pTouchAreaLocalY)) / controlBase.getHeight() - 0.5f;
		this.onUpdateControlKnob(relativeX, relativeY);
	}

	/**
	 * @param pRelativeX from -0.5 (left edge of the base) to 0.5 (right edge).
	 * @param pRelativeY from -0.5 (top edge of the base) to 0.5 (bottom edge).
	 */
	protected void onUpdateControlKnob(final float pRelativeX, final float pRelativeY) {
		final Sprite controlBase = this.mControlBase;
		final Sprite controlKnob = this.mControlKnob;

		this.mControlValueX = 2 * pRelativeX;
		this.mControlValueY = 2 * pRelativeY;

		final float[] controlBaseSceneCenterCoordinates = controlBase.getSceneCenterCoordinates();
		final float x = controlBaseSceneCenterCoordinates[0] - controlKnob.getWidth() * 0.5f + pRelativeX * controlBase.getWidthScaled();
		final float y = controlBaseSceneCenterCoordinates[1] - controlKnob.getHeight() * 0.5f + pRelativeY * controlBase.getHeightScaled();
		controlKnob.setPosition(x, y);
	}

	public static interface IOnScreenControlListener {
		public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY);
	}
}
