package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.Client;

/** Stand-in for the scripting API's hold on the running client. */
public class Static
{
	@Getter
	@Setter
	private static Client client;
}
