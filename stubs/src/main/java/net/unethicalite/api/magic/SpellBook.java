package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

/** Stand-in for the scripting API's spell books. */
public class SpellBook
{
	public enum Lunar
	{
		CURE_ME;

		/**
		 * Only logs, unlike the real API, which casts the spell.
		 */
		public void cast()
		{
			Static.getClient().log(this, "Cast");
		}
	}
}
