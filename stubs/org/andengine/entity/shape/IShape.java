/* Stand-in for AndEngine (headless): org.andengine.entity.shape.IShape. */
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public interface IShape extends IEntity, ITouchArea {
	public VertexBufferObjectManager getVertexBufferObjectManager();

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination);
}
