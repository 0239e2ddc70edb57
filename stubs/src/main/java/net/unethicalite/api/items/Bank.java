package net.unethicalite.api.items;

import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

/** Stand-in for the scripting API's bank: it opens at a bank, closes, and moves withdrawn items. */
public class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	public static boolean isOpen()
	{
		return Static.getClient().isBankOpen();
	}

	/** Opens the bank when the player stands in a bank's area; false elsewhere. */
	public static boolean open()
	{
		BankLocation bank = BankLocation.getNearest();
		if (bank == null || !bank.getArea().contains2D(Players.getLocal().getWorldLocation()))
		{
			return false;
		}
		Static.getClient().log(bank, "Bank");
		Static.getClient().setBankOpen(true);
		return true;
	}

	public static void close()
	{
		Static.getClient().log("bank", "Close");
		Static.getClient().setBankOpen(false);
	}

	/** Moves up to the amount of the item from the open bank into free inventory slots. */
	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		Client client = Static.getClient();
		client.log("bank", "Withdraw", id, amount, mode);
		List<Item> inventory = client.getInventory();
		for (int i = 0; i < amount && client.isBankOpen() && inventory.size() < 28; i++)
		{
			Item item = client.getBank().stream().filter(it -> it.getId() == id).findFirst().orElse(null);
			if (item == null)
			{
				return;
			}
			client.getBank().remove(item);
			inventory.add(item);
		}
	}
}
