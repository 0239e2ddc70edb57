package net.runelite.client.ui.overlay;

/** Stand-in for the client's OverlayPosition. */
public enum OverlayPosition
{
	/**
	 * RuneLite has more positions, such as TOOLTIP.
	 */
	TOP_LEFT, DYNAMIC
}
