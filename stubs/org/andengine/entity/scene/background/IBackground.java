/* Stand-in for AndEngine (headless): org.andengine.entity.scene.background.IBackground. */
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IUpdateHandler;

public interface IBackground extends IUpdateHandler {
}
