package net.runelite.client.ui.overlay;

import lombok.Getter;
import lombok.Setter;
import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;

/** Stand-in for the client's overlay: drawn by the overlay renderer where its layer and position say. */
@Getter
@Setter
public abstract class Overlay implements LayoutableRenderableEntity
{
	private OverlayLayer layer = OverlayLayer.UNDER_WIDGETS;
	private OverlayPosition position = OverlayPosition.TOP_LEFT;
	private OverlayPriority priority = OverlayPriority.NONE;
}
