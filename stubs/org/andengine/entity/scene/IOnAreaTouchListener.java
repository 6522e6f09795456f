/* Stand-in for AndEngine (headless): org.andengine.entity.scene.IOnAreaTouchListener, asked by a scene when a touch area did not handle a touch itself. */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnAreaTouchListener {
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
}
