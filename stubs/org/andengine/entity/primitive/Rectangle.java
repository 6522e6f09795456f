/* Stand-in for AndEngine (headless): org.andengine.entity.primitive.Rectangle. */
package org.andengine.entity.primitive;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends RectangularShape {
	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// Builds no vertex buffer, unlike AndEngine's Rectangle.
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
	}
}
