package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;
import lombok.Value;
import net.runelite.api.Actor;
import net.runelite.api.Client;

/** Stand-in for a tile of the world: x, y and plane. */
@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	public WorldPoint dx(int dx)
	{
		return new WorldPoint(x + dx, y, plane);
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	/** Tiles apart, the larger of the two axes; Integer.MAX_VALUE on another plane. */
	public int distanceTo(WorldPoint other)
	{
		return other.plane != plane ? Integer.MAX_VALUE : distanceTo2D(other);
	}

	public int distanceTo(Actor actor)
	{
		return distanceTo(actor.getWorldLocation());
	}

	public int distanceTo2D(WorldPoint other)
	{
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	public int getRegionID()
	{
		return (x >> 6) << 8 | (y >> 6);
	}

	/** Where a template tile lies in the loaded instance; the tile itself outside an instance. */
	public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint template)
	{
		// Always one tile here; RuneLite gives every tile of the instance whose chunk copies the
		// template.
		return List.of(client.isInInstancedRegion() ? client.toInstance(template) : template);
	}

	/** The template tile of a local point in an instance. */
	public static WorldPoint fromLocalInstance(Client client, LocalPoint point)
	{
		// Chunk rotation is ignored here, unlike RuneLite, which reads the instance's chunk data.
		return new WorldPoint(client.getBaseX() + point.getX() / 128 - client.getInstanceOffsetX(),
			client.getBaseY() + point.getY() / 128 - client.getInstanceOffsetY(), client.getPlane());
	}
}
