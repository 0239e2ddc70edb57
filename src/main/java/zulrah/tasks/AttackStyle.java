/*
 * Maps each kind of Zulrah attack to the protection prayer that blocks it; ZulrahType.category
 * picks the style for a phase.
 */
package zulrah.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.Prayer;

@Getter
@AllArgsConstructor
public enum AttackStyle
{
	MAGIC(Prayer.PROTECT_FROM_MAGIC),
	RANGED(Prayer.PROTECT_FROM_MISSILES),
	MELEE(Prayer.PROTECT_FROM_MELEE);

	private final Prayer prayer;
}
