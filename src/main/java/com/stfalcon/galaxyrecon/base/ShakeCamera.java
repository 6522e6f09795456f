package com.stfalcon.galaxyrecon.base;

import org.andengine.engine.camera.BoundCamera;

public class ShakeCamera extends BoundCamera {
    public static final String LOG_TAG = "GalaxyRecon_" + ShakeCamera.class.getName();
    
	/**
	 * Shaking флаг
	 */
	protected boolean mShaking = false;

	/**
	 * Интенсив
	 */
	private float mIntensity;
	/**
	 * Продолжительность тряски
	 */
	private float mDuration;
	/**
	 * Времени с начала тряски
	 */
	private float mCurrentDuration;

	/**
	 * Центр экрана
	 */
	private float mX, mY;

	public ShakeCamera(final float pX, final float pY, final float pWidth, final float pHeight,
			final float pBoundsMinX, final float pBoundsMaxX, final float pBoundsMinYY, final float pBoundsMaxY) {
		super(pX, pY, pWidth, pHeight, pBoundsMinX, pBoundsMaxX, pBoundsMinYY, pBoundsMaxY);
	}

	/**
	 * Запуск эффекта тряски
	 */
	public void shake(final float pDuration, final float pIntensity) {
		// Each call restarts timing, so a second shake replaces the duration and intensity.
		mX = getCenterX();
		mY = getCenterY();
		mShaking = true;
		mDuration = pDuration;
		mIntensity = pIntensity;
		mCurrentDuration = 0;
	}
	
	public void stopShake () {
        mShaking = false;
        // Recenters on the origin, not on the center held before shaking.
        setCenter(0, 0);
    }

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);

		if (mShaking) {
			mCurrentDuration += pSecondsElapsed;
			// When time runs out, the center stays wherever the last jitter left it.
			if (mCurrentDuration > mDuration) {
				mShaking = false;
				mCurrentDuration = 0;
			} else {
				float _x = 0;
				float _y = 0;
				int sentitX = 1;
				int sentitY = 1;
				if (Math.random() < 0.5) {
					sentitX = -1;
				}
				if (Math.random() < 0.5) {
					sentitY = -1;
				}
				// Each offset adds to the current center, so the camera wanders by up to
				// mIntensity per axis every frame.
				_x = (float) (getCenterX() + Math.random() * mIntensity * sentitX);
				_y = (float) (getCenterY() + Math.random() * mIntensity * sentitY);
				setCenter(_x, _y);
			}
		}
	}
	
	/**
	 * Содержит ли данная камера данный rectangle
	 */
	public boolean contains(int X, int Y, int W, int H) {
        // Tests whether rectangle (X, Y, W, H) lies inside the camera area widened by W and H on
        // each side, allowing for int overflow. With the camera at (0, 0) sized 800x480, (-50, 0,
        // 50, 50) is inside.
        int w = (int) this.getWidth() + W*2;
        int h = (int) this.getHeight() + H*2;
        if ((w | h | W | H) < 0) {
            // At least one of the dimensions is negative...
            return false;
        }
        // Note: if any dimension is zero, tests below must return false...
        int x = (int) this.getXMin() - W;
        int y = (int) this.getYMin() - H;
        if (X < x || Y < y) {
            return false;
        }

        w += x;
        W += X;
        if (W <= X) {
            // X+W overflowed or W was zero, return false if...
            // either original w or W was zero or
            // x+w did not overflow or
            // the overflowed x+w is smaller than the overflowed X+W
            if (w >= x || W > w) return false;
        } else {
            // X+W did not overflow and W was not zero, return false if...
            // original w was zero or
            // x+w did not overflow and x+w is smaller than X+W
            if (w >= x && W > w) return false;
        }
        h += y;
        H += Y;
        if (H <= Y) {
            if (h >= y || H > h) return false;
        } else {
            if (h >= y && H > h) return false;
        }
        return true;
	}
	

}
