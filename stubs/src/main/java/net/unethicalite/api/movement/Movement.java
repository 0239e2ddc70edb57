package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * Stand-in for the scripting API's movement: walking sets the player's destination and makes it
 * move; the client's next tick puts it there.
 */
public class Movement
{
	public static void walk(WorldPoint point)
	{
		Client client = Static.getClient();
		client.log("walk", point);
		client.getLocalPlayer().setDestination(point);
	}

	/**
	 * Walks straight to the point, unlike the real walkTo, which plans a path.
	 */
	public static void walkTo(WorldPoint point)
	{
		walk(point);
	}

	public static void walkTo(WorldArea area)
	{
		walk(area.getCentre());
	}

	public static void walkTo(int x, int y, int plane)
	{
		walk(new WorldPoint(x, y, plane));
	}

	/** Walks to a tile of the loaded scene. */
	public static void setDestination(int sceneX, int sceneY)
	{
		Client client = Static.getClient();
		walk(new WorldPoint(client.getBaseX() + sceneX, client.getBaseY() + sceneY, client.getPlane()));
	}

	public static boolean shouldWalk()
	{
		return !Static.getClient().getLocalPlayer().isMoving();
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.log("run", "Toggle");
		client.setRunEnabled(!client.isRunEnabled());
	}
}
