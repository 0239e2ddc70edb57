package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import lombok.Builder;
import lombok.Getter;

/** Stand-in for the client's line of a panel: a text on the left and one on the right. */
@Getter
@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	@Override
	public Dimension render(Graphics2D graphics)
	{
		int ascent = graphics.getFontMetrics().getAscent();
		graphics.setColor(Color.WHITE);
		graphics.drawString(String.valueOf(left), 0, ascent);
		// Fixed at x 120; RuneLite right-aligns it in the preferred width.
		graphics.drawString(String.valueOf(right), 120, ascent);
		return new Dimension(238, graphics.getFontMetrics().getHeight());
	}
}
