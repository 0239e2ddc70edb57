package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

/** Stand-in for the scripting API's combat state: health, poison and venom, special attack. */
public class Combat
{
	/** The poison varp: positive while poisoned, a million and over while venomed. */
	private static final int POISON_VARP = 102;

	public static int getCurrentHealth()
	{
		return Static.getClient().getBoostedSkillLevel(Skill.HITPOINTS);
	}

	public static int getMissingHealth()
	{
		return Static.getClient().getRealSkillLevel(Skill.HITPOINTS) - getCurrentHealth();
	}

	public static boolean isPoisoned()
	{
		return Static.getClient().getVarpValue(POISON_VARP) > 0;
	}

	public static boolean isVenomed()
	{
		return Static.getClient().getVarpValue(POISON_VARP) >= 1_000_000;
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().isSpecEnabled();
	}

	public static int getSpecEnergy()
	{
		return Static.getClient().getSpecEnergy();
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		// Only logged and flipped here; unethicalite clicks the special attack orb and the game
		// sets the flag.
		client.log("special attack", "Toggle");
		client.setSpecEnabled(!client.isSpecEnabled());
	}

	/** Drinks the first potion in the inventory while the ranged level is boosted by less than the given percentage. */
	public static boolean drinkBoostingPotion(int percent)
	{
		Client client = Static.getClient();
		int real = client.getRealSkillLevel(Skill.RANGED);
		Item potion = Inventory.getFirst(item -> item.hasAction("Drink"));
		if (potion == null || (client.getBoostedSkillLevel(Skill.RANGED) - real) * 100 >= real * percent)
		{
			return false;
		}
		potion.interact("Drink");
		return true;
	}
}
