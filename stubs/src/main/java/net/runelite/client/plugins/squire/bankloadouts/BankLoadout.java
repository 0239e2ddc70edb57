package net.runelite.client.plugins.squire.bankloadouts;

import lombok.Getter;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

/** Stand-in for the client's saved bank loadout: the items to carry, one of each id. */
public class BankLoadout
{
	@Getter
	private final int[] ids;

	public BankLoadout(int... ids)
	{
		this.ids = ids;
	}

	/** True while the inventory and the equipment lack an item of the loadout. */
	public boolean needsToBank()
	{
		for (int id : ids)
		{
			if (!Inventory.contains(id) && !Equipment.contains(id))
			{
				return true;
			}
		}
		return false;
	}
}
