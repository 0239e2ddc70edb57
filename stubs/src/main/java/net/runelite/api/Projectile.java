package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** Stand-in for a projectile by its id. */
@Getter
@AllArgsConstructor
public class Projectile
{
	private final int id;
}
