package net.runelite.client.ui.overlay;

/** Stand-in for the client's OverlayPriority. */
public enum OverlayPriority
{
	/**
	 * RuneLite also has MED, HIGH and HIGHEST.
	 */
	NONE, LOW
}
