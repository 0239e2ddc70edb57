package net.runelite.client.plugins.squire.equipment;

/** Stand-in for the client's saved equipment set: the ids of its items. */
public class EquipmentSetup
{
	private final int[] ids;

	public EquipmentSetup(int... ids)
	{
		this.ids = ids;
	}

	public int[] getIds()
	{
		return ids.clone();
	}
}
