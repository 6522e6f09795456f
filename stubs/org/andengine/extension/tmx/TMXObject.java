/* Stand-in for AndEngine TMX extension (headless): TMXObject, an object of an object group (id, name, type, x, y, width, height, properties). */
package org.andengine.extension.tmx;

public class TMXObject {
	private final int mID;
	private final String mName;
	private final String mType;
	private final int mX;
	private final int mY;
	private final int mWidth;
	private final int mHeight;
	private final TMXProperties<TMXObjectProperty> mTMXObjectProperties = new TMXProperties<TMXObjectProperty>();

	public TMXObject(final int pID, final String pName, final String pType, final int pX, final int pY, final int pWidth, final int pHeight) {
		this.mID = pID;
		this.mName = pName;
		this.mType = pType;
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getID() {
		return this.mID;
	}

	public String getName() {
		return this.mName;
	}

	public String getType() {
		return this.mType;
	}

	public int getX() {
		return this.mX;
	}

	public int getY() {
		return this.mY;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public TMXProperties<TMXObjectProperty> getTMXObjectProperties() {
		return this.mTMXObjectProperties;
	}
}
