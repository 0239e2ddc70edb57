package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** Stand-in for a point on the canvas. */
@Getter
@AllArgsConstructor
public class Point
{
	private final int x;
	private final int y;
}
