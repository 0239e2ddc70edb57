/*
 * Potions drunk in the fight, each found by the name its doses start with and checked against the
 * skill it boosts.
 */
package zulrah.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

/**
 * A potion drunk in the fight, by the name its doses start with.
 */
@Getter
@AllArgsConstructor
public enum PotionType
{
	RANGING("Ranging potion", Skill.RANGED);

	private final String namePrefix;
	private final Skill skill;

	/**
	 * True while its skill is boosted.
	 */
	public boolean isActive()
	{
		Client client = Static.getClient();
		// Boosted above real counts as active: real 99 and boosted 109 gives true, while a drained
		// 90 or an unboosted 99 gives false.
		return client.getBoostedSkillLevel(skill) > client.getRealSkillLevel(skill);
	}
}
