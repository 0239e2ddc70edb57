package net.runelite.api;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/** Stand-in for an item lying on the ground. */
@Getter
public class TileItem
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;

	public TileItem(int id, String name, WorldPoint worldLocation)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
	}

	/**
	 * Only logs the action here; unethicalite's interact clicks the item.
	 */
	public void interact(String action)
	{
		Static.getClient().log(this, action);
	}

	@Override
	public String toString()
	{
		return name;
	}
}
