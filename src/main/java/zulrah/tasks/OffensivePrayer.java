/*
 * Wraps the two offensive prayers that the magePrayer and rangePrayer settings choose between,
 * each around its game Prayer.
 */
package zulrah.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.Prayer;

/**
 * The prayer that boosts the weapon's attacks.
 */
@Getter
@AllArgsConstructor
public enum OffensivePrayer
{
	AUGURY(Prayer.AUGURY),
	RIGOUR(Prayer.RIGOUR);

	private final Prayer prayer;
}
