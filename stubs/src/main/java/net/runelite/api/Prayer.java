package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.widgets.WidgetInfo;

/** Stand-in for the prayers the plug-in names, each with its widget in the prayer tab. */
@Getter
@AllArgsConstructor
public enum Prayer
{
	PROTECT_ITEM(new WidgetInfo(541, 14)),
	PROTECT_FROM_MAGIC(new WidgetInfo(541, 19)),
	PROTECT_FROM_MISSILES(new WidgetInfo(541, 20)),
	PROTECT_FROM_MELEE(new WidgetInfo(541, 21)),
	RIGOUR(new WidgetInfo(541, 31)),
	AUGURY(new WidgetInfo(541, 32));

	private final WidgetInfo widgetInfo;
}
