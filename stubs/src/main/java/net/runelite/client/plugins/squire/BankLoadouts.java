package net.runelite.client.plugins.squire;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

/** Stand-in for the client's loadout withdrawal. */
public class BankLoadouts
{
	/**
	 * Withdraws from the open bank each item of the loadout that is not carried, trying up to the
	 * given number of times; true when nothing is missing after.
	 */
	public static boolean withdrawWithRetries(BankLoadout loadout, int attempts)
	{
		for (int attempt = 0; attempt < attempts && loadout.needsToBank() && Bank.isOpen(); attempt++)
		{
			for (int id : loadout.getIds())
			{
				if (!Inventory.contains(id) && !Equipment.contains(id))
				{
					Bank.withdraw(id, 1, Bank.WithdrawMode.ITEM);
				}
			}
		}
		return !loadout.needsToBank();
	}
}
