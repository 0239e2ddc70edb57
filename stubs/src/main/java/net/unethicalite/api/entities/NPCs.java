package net.unethicalite.api.entities;

import java.util.Arrays;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

/** Stand-in for the scripting API's NPC queries. */
public class NPCs
{
	public static NPC getNearest(String... names)
	{
		return Entities.nearest(Static.getClient().getNpcs(), NPC::getWorldLocation,
			npc -> Arrays.asList(names).contains(npc.getName()));
	}

	public static NPC getNearest(int... ids)
	{
		return Entities.nearest(Static.getClient().getNpcs(), NPC::getWorldLocation,
			npc -> Arrays.stream(ids).anyMatch(id -> id == npc.getId()));
	}
}
