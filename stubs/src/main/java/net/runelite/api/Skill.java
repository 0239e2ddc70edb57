package net.runelite.api;

/** Stand-in for the skills the plug-in reads. */
public enum Skill
{
	HITPOINTS,
	RANGED
}
