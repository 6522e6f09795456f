/* Stand-in for AndEngine TMX extension (headless): TMXLayer, a tile layer as an entity that can be attached; its tiles are not drawn. */
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

public class TMXLayer extends Entity {
	private final String mName;
	private final int mTileColumns;
	private final int mTileRows;

	public TMXLayer(final String pName, final int pTileColumns, final int pTileRows) {
		this.mName = pName;
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	public String getName() {
		return this.mName;
	}

	public int getTileColumns() {
		return this.mTileColumns;
	}

	public int getTileRows() {
		return this.mTileRows;
	}
}
