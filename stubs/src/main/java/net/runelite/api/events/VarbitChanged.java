package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.*;

/** Stand-in for the client's VarbitChanged event. */
@Value
public class VarbitChanged
{
	/**
	 * RuneLite's event also has varbitId and value.
	 */
	int varpId;
}
