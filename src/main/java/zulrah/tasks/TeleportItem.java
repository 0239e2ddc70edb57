/*
 * Items that send the player out to bank, each with the click that uses it; the house teleport is
 * used through its Break option.
 */
package zulrah.tasks;

import java.util.function.Consumer;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.Item;

/**
 * The item that teleports the player out to bank.
 */
@Getter
@AllArgsConstructor
public enum TeleportItem
{
	TELEPORT_TO_HOUSE("Teleport to house", item -> item.interact("Break"));

	private final String itemName;
	private final Consumer<Item> useAction;
}
