package net.unethicalite.api.entities;

import java.util.Collection;
import java.util.Comparator;
import java.util.function.Function;
import java.util.function.Predicate;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/** Stand-in helper of the scripting API's entity queries: the nearest match to the player. */
class Entities
{
	static <T> T nearest(Collection<T> all, Function<T, WorldPoint> location, Predicate<T> filter)
	{
		WorldPoint me = Static.getClient().getLocalPlayer().getWorldLocation();
		return all.stream().filter(filter)
			.min(Comparator.comparingInt(entity -> location.apply(entity).distanceTo(me)))
			.orElse(null);
	}
}
