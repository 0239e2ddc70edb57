package net.runelite.api.widgets;

import lombok.Value;

/** Stand-in for a widget's address: its group and child. */
@Value
public class WidgetInfo
{
	int groupId;
	int childId;

	public int getId()
	{
		return groupId << 16 | childId;
	}
}
