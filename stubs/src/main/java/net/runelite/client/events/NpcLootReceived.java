package net.runelite.client.events;

import lombok.Value;
import net.runelite.api.NPC;

/** Stand-in for the client's event that an NPC's loot was dropped. */
@Value
public class NpcLootReceived
{
	/**
	 * RuneLite's event also carries the dropped items.
	 */
	NPC npc;
}
