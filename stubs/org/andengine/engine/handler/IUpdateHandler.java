/* Stand-in for AndEngine (headless): org.andengine.engine.handler.IUpdateHandler, something updated every engine step. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
