/* Stand-in for AndEngine (headless): org.andengine.input.touch.TouchEvent, one pointer's touch in scene coordinates. */
package org.andengine.input.touch;

public class TouchEvent {
	public static final int INVALID_POINTER_ID = -1;

	// the values of MotionEvent's actions
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;
	public static final int ACTION_CANCEL = 3;
	public static final int ACTION_OUTSIDE = 4;

	protected int mPointerID;
	protected float mX;
	protected float mY;
	protected int mAction;

	/**
	 * Builds a new event on each call, where AndEngine takes one from a pool that recycle()
	 * returns it to. There is no MotionEvent argument here.
	 */
	public static TouchEvent obtain(final float pX, final float pY, final int pAction, final int pPointerID) {
		final TouchEvent touchEvent = new TouchEvent();
		touchEvent.set(pX, pY, pAction, pPointerID);
		return touchEvent;
	}

	public void set(final float pX, final float pY, final int pAction, final int pPointerID) {
		this.mX = pX;
		this.mY = pY;
		this.mAction = pAction;
		this.mPointerID = pPointerID;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void offset(final float pDeltaX, final float pDeltaY) {
		this.mX += pDeltaX;
		this.mY += pDeltaY;
	}

	public int getPointerID() {
		return this.mPointerID;
	}

	public int getAction() {
		return this.mAction;
	}

	public boolean isActionDown() {
		return this.mAction == TouchEvent.ACTION_DOWN;
	}

	public boolean isActionUp() {
		return this.mAction == TouchEvent.ACTION_UP;
	}

	public boolean isActionMove() {
		return this.mAction == TouchEvent.ACTION_MOVE;
	}

	public boolean isActionCancel() {
		return this.mAction == TouchEvent.ACTION_CANCEL;
	}

	public boolean isActionOutside() {
		return this.mAction == TouchEvent.ACTION_OUTSIDE;
	}

	@Override
	public String toString() {
		return "TouchEvent[action=" + this.mAction + ", pointer=" + this.mPointerID + ", x=" + this.mX + ", y=" + this.mY + "]";
	}
}
