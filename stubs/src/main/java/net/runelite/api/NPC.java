package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

/** Stand-in for the client's NPC. */
@Getter
@Setter
public class NPC extends Actor
{
	private int id;

	public NPC(int id, String name, WorldPoint location)
	{
		this.id = id;
		setName(name);
		setWorldLocation(location);
	}
}
