/*
 * Holds one hull's stats, barrel values, lower texture with its offset, and four mount
 * attachments; HullFactory.buildHull fills them in after construction. The setters are protected,
 * which in Java also grants access within this package, and that is how the factory reaches them.
 */
package com.stfalcon.galaxyrecon.entity.hull;

import org.andengine.opengl.c.c.b_2;
import org.andengine.opengl.c.c.c;

public final class Hull {
	public int weaponId = 0;
	public b_2 texture;
	public Attachment centerMount, leftMount, rightMount, frontMount; // Mount points
	public float barrelX, barrelY, barrelAngle;
	public float offsetX, offsetY;
	public float health = 100;
	public float maxHealth = 100;
	public ArmorLevel armor; // none, light, medium or heavy
	public int slotCount;

	/**
	 * The id goes into weaponId, and slotCount starts at 12 with both health fields at 100 until
	 * the caller overwrites them.
	 */
	public Hull(int id, ArmorLevel armor) {
		this.weaponId = id;
		this.slotCount = 12;
		this.armor = armor;
	}

	protected final void setTexture(b_2 txr, float offX, float offY) {
		texture = txr;
		offsetX = offX;
		offsetY = offY;
	}

	/**
	 * The center mount is always placed at offset 0,0; only the other three mounts take
	 * coordinates.
	 */
	protected final void setCenterMount(c region) {
		this.centerMount = new Attachment(region, 0, 0);
	}

	protected final void setLeftMount(c region, float x, float y) {
		this.leftMount = new Attachment(region, x, y);
	}

	protected final void setRightMount(c region, float x, float y) {
		this.rightMount = new Attachment(region, x, y);
	}

	protected final void setFrontMount(c region, float x, float y) {
		this.frontMount = new Attachment(region, x, y);
	}
}
