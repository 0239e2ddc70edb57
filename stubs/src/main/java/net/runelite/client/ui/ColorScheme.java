package net.runelite.client.ui;

import java.awt.Color;

/** Stand-in for the client's colours. */
public class ColorScheme
{
	public static final Color BRAND_ORANGE = new Color(220, 138, 0);
}
