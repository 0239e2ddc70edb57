package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

/** Stand-in for a game object that covers a square of tiles from its south-west tile. */
public class GameObject extends TileObject
{
	private final int size;

	public GameObject(int id, String name, WorldPoint worldLocation, int size)
	{
		super(id, name, worldLocation);
		// Only square objects can be made: one size serves both sides, while objects in the game
		// can have a different width and height.
		this.size = size;
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(getWorldLocation(), size, size);
	}
}
