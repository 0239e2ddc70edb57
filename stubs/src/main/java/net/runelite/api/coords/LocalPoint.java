package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;

/** Stand-in for a point in the loaded scene, 128 units a tile, at a tile's centre. */
@Value
public class LocalPoint
{
	int x;
	int y;

	/** Null when the tile lies outside the 104 by 104 tile scene or on another plane. */
	public static LocalPoint fromWorld(Client client, WorldPoint point)
	{
		int sceneX = point.getX() - client.getBaseX();
		int sceneY = point.getY() - client.getBaseY();
		if (point.getPlane() != client.getPlane() || sceneX < 0 || sceneY < 0 || sceneX >= 104 || sceneY >= 104)
		{
			return null;
		}
		return new LocalPoint(sceneX * 128 + 64, sceneY * 128 + 64);
	}
}
