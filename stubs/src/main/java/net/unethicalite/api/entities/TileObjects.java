package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

/** Stand-in for the scripting API's object queries. */
public class TileObjects
{
	public static List<TileObject> getAll()
	{
		return Static.getClient().getTileObjects();
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Entities.nearest(getAll(), TileObject::getWorldLocation, filter);
	}
}
