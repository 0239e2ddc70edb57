/*
 * Settings the Zulrah tasks read under the group "squirezulrah", which the tests write through the
 * same key names. Position orders the items in the settings panel, and each default body gives the
 * value used until a key is set.
 */
package gg.normetro.zulrah;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import zulrah.tasks.BankingLocation;
import zulrah.tasks.CureMode;
import zulrah.tasks.OffensivePrayer;
import zulrah.tasks.TeleportItem;
import zulrah.tasks.TransportType;

@ConfigGroup("squirezulrah")
public interface SquireZulrahConfig extends Config
{
	@ConfigItem(keyName = "bank", name = "Bank", description = "Bank when the loadout runs out", position = 0)
	default boolean bank()
	{
		return true;
	}

	@ConfigItem(keyName = "bankLocation", name = "Bank location", description = "Where to bank", position = 1)
	default BankingLocation bankLocation()
	{
		return BankingLocation.FEROX_ENCLAVE;
	}

	@ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "What to withdraw", position = 2)
	default ConfigStorageBox<BankLoadout> bankLoadout()
	{
		// A fresh BankLoadout in a storage box; the banking test replaces it with a loadout that
		// lists the items to withdraw.
		return new ConfigStorageBox<>("", new BankLoadout());
	}

	@ConfigItem(keyName = "bankTeleportItem", name = "Bank teleport", description = "The item that teleports out to bank", position = 3)
	default TeleportItem bankTeleportItem()
	{
		// Read with TeleportItem, whose use action is the click made on the item once the trip is
		// over.
		return TeleportItem.TELEPORT_TO_HOUSE;
	}

	@ConfigItem(keyName = "transport", name = "Transport", description = "How to travel to Zul-Andra", position = 4)
	default TransportType transport()
	{
		// With this default, the travel test expects the teleport item to be used; WALKING walks
		// instead.
		return TransportType.ZUL_ANDRA_TELEPORT;
	}

	@ConfigItem(keyName = "hop", name = "Hop worlds", description = "Hop worlds each hour at the boat", position = 5)
	default boolean hop()
	{
		return false;
	}

	/**
	 * With a value of 1 and a teleport for the next kill, the after-kill test expects the plug-in
	 * to stay for another kill; set back to 0, it breaks the house teleport.
	 */
	@ConfigItem(keyName = "multiple", name = "Kills a trip", description = "How many kills a trip, by the teleports carried; 0 for one", position = 6)
	default int multiple()
	{
		return 0;
	}

	@ConfigItem(keyName = "eatAtHP", name = "Eat at HP", description = "The hitpoints to eat at", position = 7)
	default int eatAtHP()
	{
		return 50;
	}

	@ConfigItem(keyName = "cure", name = "Cure", description = "How to cure venom", position = 8)
	default CureMode cure()
	{
		// The cure test picks CURE_SELF and expects a spell cast; IGNORE keeps curing out of the
		// other tests.
		return CureMode.ANTI_VENOM;
	}

	@ConfigItem(keyName = "magePrayer", name = "Mage prayer", description = "The prayer for magic weapons", position = 9)
	default OffensivePrayer magePrayer()
	{
		return OffensivePrayer.AUGURY;
	}

	@ConfigItem(keyName = "rangePrayer", name = "Range prayer", description = "The prayer for ranged weapons", position = 10)
	default OffensivePrayer rangePrayer()
	{
		return OffensivePrayer.RIGOUR;
	}

	@ConfigItem(keyName = "mageGear", name = "Mage gear", description = "The gear against green and magma phases", position = 11)
	default ConfigStorageBox<EquipmentSetup> mageGear()
	{
		// An empty box; the gear test fills it with the setup that must be equipped in the first,
		// green phase.
		return new ConfigStorageBox<>();
	}

	@ConfigItem(keyName = "rangedGear", name = "Ranged gear", description = "The gear against tanzanite phases", position = 12)
	default ConfigStorageBox<EquipmentSetup> rangedGear()
	{
		// The gear test expects this setup to be equipped once a tanzanite phase surfaces.
		return new ConfigStorageBox<>();
	}
}
