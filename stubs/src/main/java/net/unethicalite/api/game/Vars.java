package net.unethicalite.api.game;

import net.unethicalite.client.Static;

/** Stand-in for the scripting API's varbit reads. */
public class Vars
{
	public static int getBit(int id)
	{
		return Static.getClient().getVarbitValue(id);
	}
}
