package net.runelite.api.coords;

import lombok.Value;

/** Stand-in for a rectangle of tiles from its south-west tile. */
@Value
public class WorldArea
{
	WorldPoint southWest;
	int width;
	int height;

	public boolean contains2D(WorldPoint point)
	{
		return point.getX() >= southWest.getX() && point.getX() < southWest.getX() + width
			&& point.getY() >= southWest.getY() && point.getY() < southWest.getY() + height;
	}

	public WorldPoint getCentre()
	{
		return southWest.dx(width / 2).dy(height / 2);
	}

	public int distanceTo(WorldPoint point)
	{
		// The plane is ignored here; RuneLite's WorldArea gives Integer.MAX_VALUE for a point on
		// another plane.
		int dx = Math.max(0, Math.max(southWest.getX() - point.getX(), point.getX() - (southWest.getX() + width - 1)));
		int dy = Math.max(0, Math.max(southWest.getY() - point.getY(), point.getY() - (southWest.getY() + height - 1)));
		return Math.max(dx, dy);
	}
}
