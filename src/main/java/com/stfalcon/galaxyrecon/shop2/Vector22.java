/*
 * Mutable integer pair; the shop items store and return their prices as this type.
 */
package com.stfalcon.galaxyrecon.shop2;

public final class Vector22
{
	public int x;
	public int y;

	public Vector22(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
}
