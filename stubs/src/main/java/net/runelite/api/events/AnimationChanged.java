package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.*;

/** Stand-in for the client's AnimationChanged event. */
@Value
public class AnimationChanged
{
	Actor actor;
}
