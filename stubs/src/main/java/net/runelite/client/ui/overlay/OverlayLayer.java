package net.runelite.client.ui.overlay;

/** Stand-in for the client's OverlayLayer. */
public enum OverlayLayer
{
	/**
	 * RuneLite also has ABOVE_WIDGETS, ALWAYS_ON_TOP and MANUAL.
	 */
	UNDER_WIDGETS, ABOVE_SCENE
}
