package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/** Stand-in for the client's actor: a creature or player on a tile of the in-memory game. */
@Getter
@Setter
public abstract class Actor
{
	private String name;
	private WorldPoint worldLocation;
	private int orientation;
	private int animation = -1;
	private Actor interacting;
	private int healthRatio = 30;
	private boolean dead;
	/** Where it walks to; the next tick puts it there. */
	private WorldPoint destination;

	public boolean isMoving()
	{
		return destination != null;
	}

	public boolean isIdle()
	{
		return !isMoving() && animation == -1;
	}

	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(Static.getClient(), worldLocation);
	}

	public void interact(Object... actions)
	{
		// The actions are only logged; in the real client an interaction sends a menu action to
		// the game.
		Static.getClient().log(this, actions);
	}

	@Override
	public String toString()
	{
		return name;
	}
}
