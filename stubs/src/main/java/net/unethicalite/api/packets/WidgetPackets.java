package net.unethicalite.api.packets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

/** Stand-in for the scripting API's widget clicks. */
public class WidgetPackets
{
	public static void widgetFirstOption(Widget widget)
	{
		Static.getClient().widgetAction(widget, "First option");
	}
}
