package net.runelite.api.events;

/** Stand-in for the client's event posted once each game tick. */
public class GameTick
{
}
