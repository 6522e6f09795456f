/* Stand-in for AndEngine (headless): org.andengine.input.touch.controller.ITouchController; the engine turns MotionEvents into TouchEvents itself (see Engine.onTouch). */
package org.andengine.input.touch.controller;

public interface ITouchController {
	public boolean isMultiTouch();
}
