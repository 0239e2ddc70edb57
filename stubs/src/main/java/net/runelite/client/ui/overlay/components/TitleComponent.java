package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import lombok.Builder;
import lombok.Getter;

/** Stand-in for the client's title line of a panel. */
@Getter
@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	private final Color color;

	@Override
	public Dimension render(Graphics2D graphics)
	{
		graphics.setColor(color);
		// Drawn at the left; RuneLite centres the title.
		graphics.drawString(String.valueOf(text), 0, graphics.getFontMetrics().getAscent());
		return new Dimension(238, graphics.getFontMetrics().getHeight());
	}
}
