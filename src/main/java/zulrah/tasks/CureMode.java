/*
 * Venom cure choices read from the cure setting; each carries the item name the cure is looked up
 * by.
 */
package zulrah.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * How venom is cured, with the name the carried cure's item starts with.
 */
@Getter
@AllArgsConstructor
public enum CureMode
{
	CURE_SELF("Astral rune"),
	ANTI_DOTE("Antidote++"),
	ANTI_VENOM("Anti-venom"),
	ANTI_POISON("Antipoison"),
	IGNORE("");

	private final String itemName;
}
