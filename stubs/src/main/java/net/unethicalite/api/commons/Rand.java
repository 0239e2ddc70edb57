package net.unethicalite.api.commons;

import java.util.concurrent.ThreadLocalRandom;

/** Stand-in for the scripting API's random numbers. */
public class Rand
{
	/** A number from min up to but not including max. */
	public static int nextInt(int min, int max)
	{
		return ThreadLocalRandom.current().nextInt(min, max);
	}
}
