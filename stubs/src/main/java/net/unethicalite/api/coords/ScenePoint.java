package net.unethicalite.api.coords;

import lombok.Value;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/** Stand-in for a tile given by its place in the loaded scene. */
@Value
public class ScenePoint
{
	int x;
	int y;
	int plane;

	public static ScenePoint fromWorld(WorldPoint point)
	{
		return new ScenePoint(point.getX() - Static.getClient().getBaseX(), point.getY() - Static.getClient().getBaseY(), point.getPlane());
	}
}
