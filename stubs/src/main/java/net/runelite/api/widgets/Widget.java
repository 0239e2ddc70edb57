package net.runelite.api.widgets;

import lombok.Getter;
import lombok.Setter;
import net.unethicalite.client.Static;

/** Stand-in for an interface widget: its packed id, text and whether it is hidden. */
@Getter
@Setter
public class Widget
{
	private final int id;
	private String text = "";
	private boolean hidden;

	public Widget(int id)
	{
		this.id = id;
	}

	public void interact(String... actions)
	{
		// Only logged here; unethicalite's widget sends the click.
		Static.getClient().log(this, (Object[]) actions);
	}

	@Override
	public String toString()
	{
		return "widget " + (id >>> 16) + "." + (id & 0xffff);
	}
}
