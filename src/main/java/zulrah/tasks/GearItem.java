/*
 * Panic teleport items, by item id, with the menu actions used on them; the panic test expects
 * "Commune" to be used on the royal seed pod.
 */
package zulrah.tasks;

import lombok.Getter;

/**
 * An item that teleports the player out in a panic, with the actions that do it.
 */
public enum GearItem
{
	RING_OF_DUELING(2552, true, "Ferox Enclave"),
	ROYAL_SEED_POD(19564, false, "Commune");

	@Getter
	private final int itemId;
	private final boolean customActions;
	@Getter
	private final String[] actions;

	GearItem(int itemId, boolean customActions, String... actions)
	{
		this.itemId = itemId;
		this.customActions = customActions;
		this.actions = actions;
	}

	public boolean hasCustomActions()
	{
		// Returns the flag the constructor stores, which is true only for the ring.
		return customActions;
	}
}
