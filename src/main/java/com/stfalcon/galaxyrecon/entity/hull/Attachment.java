/*
 * Pairs a texture region with an x/y offset for one hull mount point; Hull's four mount setters
 * build these.
 */
package com.stfalcon.galaxyrecon.entity.hull;

import org.andengine.opengl.c.c.c;

public final class Attachment {
	c texture;
	float x, y;

	public Attachment(c texture, float xOff, float yOff) {
		this.texture = texture;
		this.x = xOff;
		this.y = yOff;
	}

	public final float getX() {
		return x;
	}

	public final float getY() {
		return y;
	}

	public final c getTexture() {
		return texture;
	}
}
