package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import net.runelite.api.coords.LocalPoint;

/**
 * Stand-in for the client's projection: a plain top-down view, 32 pixels a tile, centred on the
 * local player in a 765 by 503 canvas.
 */
public class Perspective
{
	private static final int TILE = 32;

	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		Point centre = toCanvas(client, point);
		int half = TILE / 2;
		return new Polygon(
			new int[]{centre.getX() - half, centre.getX() + half, centre.getX() + half, centre.getX() - half},
			new int[]{centre.getY() - half, centre.getY() - half, centre.getY() + half, centre.getY() + half}, 4);
	}

	/** Null when the point lies outside the scene or off the canvas. */
	public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint point, String text, int zOffset)
	{
		Point centre = point == null ? null : toCanvas(client, point);
		if (centre == null || centre.getX() < 0 || centre.getY() < 0 || centre.getX() >= 765 || centre.getY() >= 503)
		{
			return null;
		}
		return new Point(centre.getX() - graphics.getFontMetrics().stringWidth(text) / 2, centre.getY() - zOffset);
	}

	private static Point toCanvas(Client client, LocalPoint point)
	{
		LocalPoint me = client.getLocalPlayer().getLocalLocation();
		// Camera angle, zoom and tile height play no part, unlike the game's projection: a tile's
		// place on the canvas depends only on its offset from the player, 32 pixels a tile, with
		// north up.
		return new Point(382 + (point.getX() - me.getX()) * TILE / 128, 251 - (point.getY() - me.getY()) * TILE / 128);
	}
}
