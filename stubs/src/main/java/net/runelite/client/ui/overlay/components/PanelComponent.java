package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/** Stand-in for the client's panel: its children drawn one under another on a dark box. */
@Getter
@Setter
public class PanelComponent implements LayoutableRenderableEntity
{
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension(129, 0);

	@Override
	public Dimension render(Graphics2D graphics)
	{
		int lineHeight = graphics.getFontMetrics().getHeight();
		// Each child counts as one font line here; RuneLite stacks children by their own heights
		// plus a gap.
		int height = border.y + border.height + lineHeight * children.size();
		graphics.setColor(new Color(30, 30, 30, 200));
		graphics.fillRect(0, 0, preferredSize.width, height);
		graphics.translate(border.x, border.y);
		for (LayoutableRenderableEntity child : children)
		{
			child.render(graphics);
			graphics.translate(0, lineHeight);
		}
		graphics.translate(-border.x, -border.y - lineHeight * children.size());
		return new Dimension(preferredSize.width, height);
	}
}
