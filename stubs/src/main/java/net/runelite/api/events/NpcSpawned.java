package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.*;

/** Stand-in for the client's NpcSpawned event. */
@Value
public class NpcSpawned
{
	NPC npc;
}
