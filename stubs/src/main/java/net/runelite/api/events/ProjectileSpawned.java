package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.*;

/** Stand-in for the client's ProjectileSpawned event. */
@Value
public class ProjectileSpawned
{
	Projectile projectile;
}
