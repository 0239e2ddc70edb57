package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.*;

/** Stand-in for the client's ChatMessage event. */
@Value
public class ChatMessage
{
	ChatMessageType type;
	/**
	 * RuneLite's event also carries the name and sender.
	 */
	String message;
}
