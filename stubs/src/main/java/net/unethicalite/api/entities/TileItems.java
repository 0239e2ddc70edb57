package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

/** Stand-in for the scripting API's ground item queries. */
public class TileItems
{
	/** Every item on the ground, nearest to the player first. */
	public static List<TileItem> getAll()
	{
		return Static.getClient().getGroundItems().stream()
			.sorted(Comparator.comparingInt(item -> item.getWorldLocation().distanceTo(Players.getLocal())))
			.collect(Collectors.toList());
	}
}
