/* Stand-in for AndEngine (headless): org.andengine.engine.camera.BoundCamera, a camera kept inside bounds (when bounds are enabled) whenever its centre is set. */
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	protected boolean mBoundsEnabled;

	private float mBoundsXMin;
	private float mBoundsXMax;
	private float mBoundsYMin;
	private float mBoundsYMax;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pBoundMinX, final float pBoundMaxX, final float pBoundMinY, final float pBoundMaxY) {
		super(pX, pY, pWidth, pHeight);
		// AndEngine's constructor with bounds also turns the bounds on. Here they stay off until
		// setBoundsEnabled(true), so nothing is clamped. The arguments arrive as x-min, x-max,
		// y-min, y-max and are passed to setBounds as x-min, y-min, x-max, y-max.
		this.setBounds(pBoundMinX, pBoundMinY, pBoundMaxX, pBoundMaxY);
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
		this.ensureInBounds();
	}

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
		this.mBoundsXMin = pBoundsXMin;
		this.mBoundsXMax = pBoundsXMax;
		this.mBoundsYMin = pBoundsYMin;
		this.mBoundsYMax = pBoundsYMax;
		this.ensureInBounds();
	}

	public float getBoundsXMin() {
		return this.mBoundsXMin;
	}

	public float getBoundsYMin() {
		return this.mBoundsYMin;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		this.ensureInBounds();
	}

	/** Pushes the camera back inside the bounds; on an axis where the bounds are smaller than the camera, centres it on them. */
	protected void ensureInBounds() {
		if(!this.mBoundsEnabled) {
			return;
		}
		final float width = this.getWidth();
		final float height = this.getHeight();
		float centerX = this.getCenterX();
		float centerY = this.getCenterY();

		if(this.mBoundsXMax - this.mBoundsXMin < width) {
			centerX = (this.mBoundsXMin + this.mBoundsXMax) * 0.5f;
		} else if(this.mXMin < this.mBoundsXMin) {
			centerX = this.mBoundsXMin + width * 0.5f;
		} else if(this.mXMax > this.mBoundsXMax) {
			centerX = this.mBoundsXMax - width * 0.5f;
		}

		if(this.mBoundsYMax - this.mBoundsYMin < height) {
			centerY = (this.mBoundsYMin + this.mBoundsYMax) * 0.5f;
		} else if(this.mYMin < this.mBoundsYMin) {
			centerY = this.mBoundsYMin + height * 0.5f;
		} else if(this.mYMax > this.mBoundsYMax) {
			centerY = this.mBoundsYMax - height * 0.5f;
		}

		super.setCenter(centerX, centerY);
	}
}
