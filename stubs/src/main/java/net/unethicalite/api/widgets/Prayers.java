package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

/** Stand-in for the scripting API's prayers: a toggle flips the prayer. */
public class Prayers
{
	public static boolean isEnabled(Prayer prayer)
	{
		return Static.getClient().getActivePrayers().contains(prayer);
	}

	public static void toggle(Prayer prayer)
	{
		Client client = Static.getClient();
		client.log(prayer, "Toggle");
		client.setPrayer(prayer, !isEnabled(prayer));
	}

	public static boolean anyActive()
	{
		return !Static.getClient().getActivePrayers().isEmpty();
	}

	/**
	 * Empties the set at once, unlike the real API, which clicks each active prayer off.
	 */
	public static void disableAll()
	{
		Client client = Static.getClient();
		client.log("prayers", "Deactivate all");
		client.getActivePrayers().clear();
	}
}
