package net.runelite.api;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/** Stand-in for an object on a tile of the in-memory game. */
@Getter
public class TileObject
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;

	public TileObject(int id, String name, WorldPoint worldLocation)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
	}

	/**
	 * Only logs the actions here; unethicalite's interact clicks the object.
	 */
	public void interact(String... actions)
	{
		Static.getClient().log(this, (Object[]) actions);
	}

	@Override
	public String toString()
	{
		return name != null ? name : "object " + id;
	}
}
