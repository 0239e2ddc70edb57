package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

/** Stand-in for the client's drawable part of an overlay. */
public interface LayoutableRenderableEntity
{
	/**
	 * RuneLite's also sets preferred size and location.
	 */
	Dimension render(Graphics2D graphics);
}
