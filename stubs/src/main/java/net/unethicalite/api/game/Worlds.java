package net.unethicalite.api.game;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.World;
import net.unethicalite.client.Static;

/** Stand-in for the scripting API's world hopping: the hopper opens first, then the world changes. */
public class Worlds
{
	public static World getCurrentWorld()
	{
		return Static.getClient().getWorld();
	}

	public static World getRandom(Predicate<World> filter)
	{
		List<World> worlds = Static.getClient().getWorlds().stream().filter(filter).collect(Collectors.toList());
		return worlds.isEmpty() ? null : worlds.get(ThreadLocalRandom.current().nextInt(worlds.size()));
	}

	public static boolean isHopperOpen()
	{
		return Static.getClient().isHopperOpen();
	}

	public static void hopTo(World world)
	{
		Client client = Static.getClient();
		client.log("world hopper", world);
		if (!client.isHopperOpen())
		{
			client.setHopperOpen(true);
			return;
		}
		if (world != null)
		{
			client.setWorld(world);
			client.setHopperOpen(false);
		}
	}
}
