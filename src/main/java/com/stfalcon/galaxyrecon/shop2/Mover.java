/*
 * Mutable state holder whose only behaviour shifts the integer x and y by a Vector22 delta.
 */
package com.stfalcon.galaxyrecon.shop2;

public final class Mover
{
	public boolean active;
	public boolean ready;
	public boolean dead;
	public boolean moving = false;
	public float speed;
	public int x;
	public int y;
	public int heading;
	public long startTime;
	public long timeout;
	public boolean hit = false;

	/**
	 * Inverse of add: subtracting (3, -2) from (10, 5) gives (7, 7).
	 */
	public final void subtract(Vector22 positionDelta)
	{
		this.x -= positionDelta.x;
		this.y -= positionDelta.y;
	}

	public final void add(Vector22 positionDelta)
	{
		this.x += positionDelta.x;
		this.y += positionDelta.y;
	}
}
