package net.unethicalite.api.input;

import net.unethicalite.client.Static;

/** Stand-in for the scripting API's keyboard. */
public class Keyboard
{
	/**
	 * Only logs the key, unlike the real API, which types it.
	 */
	public static void type(char key)
	{
		Static.getClient().log("keyboard", key);
	}
}
