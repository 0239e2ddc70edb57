package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** Stand-in for a game world in the world list. */
@Getter
@AllArgsConstructor
public class World
{
	private final int id;
	private final boolean members;
	private final boolean normal;
	private final int location;

	@Override
	public String toString()
	{
		return "world " + id;
	}
}
