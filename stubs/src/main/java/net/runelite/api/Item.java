package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;
import lombok.Getter;
import net.unethicalite.client.Static;

/** Stand-in for an item in the inventory, the equipment or the bank, with its menu actions. */
@Getter
public class Item
{
	private final int id;
	private final String name;
	private final String[] actions;

	/**
	 * No quantity is kept, so every item counts as a single one, unlike the game's items, which
	 * carry a quantity.
	 */
	public Item(int id, String name, String... actions)
	{
		this.id = id;
		this.name = name;
		this.actions = actions;
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return Arrays.stream(actions).anyMatch(filter);
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(actions).anyMatch(action -> Arrays.asList(names).contains(action));
	}

	public void interact(String... actions)
	{
		Static.getClient().log(this, (Object[]) actions);
	}

	/** Uses the first of its actions that the filter accepts; none accepted, nothing is done. */
	public void interact(Predicate<String> filter)
	{
		Arrays.stream(actions).filter(filter).findFirst().ifPresent(action -> interact(action));
	}

	public void useOn(Item other)
	{
		Static.getClient().log(this, "Use on", other);
	}

	@Override
	public String toString()
	{
		return name;
	}
}
