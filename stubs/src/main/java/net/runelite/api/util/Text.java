package net.runelite.api.util;

/** Stand-in for the client's text helpers. */
public class Text
{
	/** An enum constant's name as words, each word capitalised: JAD_PHASE becomes "Jad Phase". */
	public static String titleCase(Enum<?> value)
	{
		StringBuilder words = new StringBuilder();
		for (String word : value.name().toLowerCase().split("_"))
		{
			words.append(words.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
		}
		return words.toString();
	}
}
