/* Stand-in for AndEngine (headless): org.andengine.entity.sprite.AnimatedSprite, a tiled sprite that steps through its tiles on the update loop, with loops and IAnimationListener callbacks. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	public static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning;
	private boolean mAnimationStartedFired;
	/** Bumped by every animate/stopAnimation, so a running step notices when a callback replaced the animation. */
	private int mAnimationGeneration;

	private long[] mFrameDurations;
	private int[] mFrames;
	private int mLoopCount;
	private int mRemainingLoopCount;
	private int mCurrentFrameIndex;
	private double mAnimationProgress; // milliseconds into the current frame
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, true);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.animate(pFrameDurationEach, pLoop, null);
	}

	public void animate(final long pFrameDurationEach, final IAnimationListener pAnimationListener) {
		this.animate(pFrameDurationEach, true, pAnimationListener);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.animate(pFrameDurationEach, pLoop ? AnimatedSprite.LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	/** pLoopCount: LOOP_CONTINUOUS, or how many times the animation is repeated after its first run (0 plays it once). */
	public void animate(final long pFrameDurationEach, final int pLoopCount, final IAnimationListener pAnimationListener) {
		final int tileCount = this.getTileCount();
		final long[] frameDurations = new long[tileCount];
		final int[] frames = new int[tileCount];
		for(int i = 0; i < tileCount; i++) {
			frameDurations[i] = pFrameDurationEach;
			frames[i] = i;
		}
		this.animate(frameDurations, frames, pLoopCount, pAnimationListener);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		this.animate(pFrameDurations, pFrames, pLoopCount, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final IAnimationListener pAnimationListener) {
		this.mAnimationGeneration++;
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoopCount = pLoopCount;
		this.mRemainingLoopCount = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mCurrentFrameIndex = 0;
		this.mAnimationProgress = 0;
		this.mAnimationStartedFired = false;
		this.mAnimationRunning = pFrames.length > 0;
		if(this.mAnimationRunning) {
			this.setCurrentTileIndex(pFrames[0]);
		}
	}

	public void stopAnimation() {
		this.mAnimationGeneration++;
		this.mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(this.mAnimationRunning) {
			this.onUpdateAnimation(pSecondsElapsed);
		}
	}

	private void onUpdateAnimation(final float pSecondsElapsed) {
		final int generation = this.mAnimationGeneration;
		final IAnimationListener listener = this.mAnimationListener;
		if(!this.mAnimationStartedFired) {
			this.mAnimationStartedFired = true;
			if(listener != null) {
				listener.onAnimationStarted(this, this.mLoopCount);
				if(generation != this.mAnimationGeneration) {
					return;
				}
			}
		}

		this.mAnimationProgress += pSecondsElapsed * 1000.0;
		while(this.mAnimationRunning && generation == this.mAnimationGeneration) {
			final long frameDuration = Math.max(1, this.mFrameDurations[this.mCurrentFrameIndex]);
			if(this.mAnimationProgress < frameDuration) {
				return;
			}
			this.mAnimationProgress -= frameDuration;

			final int oldFrameIndex = this.mCurrentFrameIndex;
			if(oldFrameIndex + 1 < this.mFrames.length) {
				this.mCurrentFrameIndex = oldFrameIndex + 1;
				this.setCurrentTileIndex(this.mFrames[this.mCurrentFrameIndex]);
				if(listener != null) {
					listener.onAnimationFrameChanged(this, oldFrameIndex, this.mCurrentFrameIndex);
				}
				continue;
			}

			// the last frame has run out: one loop is done
			final boolean continuous = this.mLoopCount == AnimatedSprite.LOOP_CONTINUOUS;
			if(!continuous) {
				this.mRemainingLoopCount--;
			}
			if(listener != null) {
				listener.onAnimationLoopFinished(this, this.mRemainingLoopCount, this.mLoopCount);
				if(generation != this.mAnimationGeneration) {
					return;
				}
			}
			if(!continuous && this.mRemainingLoopCount < 0) {
				this.mAnimationRunning = false;
				if(listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			this.mCurrentFrameIndex = 0;
			this.setCurrentTileIndex(this.mFrames[0]);
			if(listener != null) {
				listener.onAnimationFrameChanged(this, oldFrameIndex, 0);
			}
		}
	}

	public static interface IAnimationListener {
		public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount);

		public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex);

		public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount);

		public void onAnimationFinished(final AnimatedSprite pAnimatedSprite);
	}
}
