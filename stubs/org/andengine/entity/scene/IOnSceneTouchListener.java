/* Stand-in for AndEngine (headless): org.andengine.entity.scene.IOnSceneTouchListener, asked by a scene when no touch area handled a touch. */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent);
}
