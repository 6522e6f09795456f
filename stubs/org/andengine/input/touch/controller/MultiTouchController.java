/* Stand-in for AndEngine (headless): org.andengine.input.touch.controller.MultiTouchController: every pointer of a MotionEvent becomes a TouchEvent. */
package org.andengine.input.touch.controller;

public class MultiTouchController implements ITouchController {
	@Override
	public boolean isMultiTouch() {
		return true;
	}
}
