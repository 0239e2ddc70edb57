package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.*;

/** Stand-in for the client's NpcDespawned event. */
@Value
public class NpcDespawned
{
	NPC npc;
}
