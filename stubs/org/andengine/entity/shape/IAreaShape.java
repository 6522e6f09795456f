/* Stand-in for AndEngine (headless): org.andengine.entity.shape.IAreaShape, a shape with a width and a height. */
package org.andengine.entity.shape;

public interface IAreaShape extends IShape {
	public float getWidth();
	public float getHeight();
	public float getWidthScaled();
	public float getHeightScaled();
	public void setWidth(final float pWidth);
}
