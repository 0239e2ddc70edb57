package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

/** Stand-in for the scripting API's widget queries. */
public class Widgets
{
	public static Widget get(WidgetInfo info)
	{
		return Static.getClient().getWidget(info.getId());
	}

	public static Widget get(int group, int child)
	{
		return Static.getClient().getWidget(new WidgetInfo(group, child).getId());
	}

	public static boolean isVisible(Widget widget)
	{
		return widget != null && !widget.isHidden();
	}
}
