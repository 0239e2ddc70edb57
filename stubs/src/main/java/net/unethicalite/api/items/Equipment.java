package net.unethicalite.api.items;

import java.util.Arrays;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

/** Stand-in for the scripting API's equipment queries. */
public class Equipment
{
	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return Static.getClient().getEquipment().get(slot);
	}

	public static Item getFirst(int... ids)
	{
		return Static.getClient().getEquipment().values().stream()
			.filter(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()))
			.findFirst().orElse(null);
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}
}
