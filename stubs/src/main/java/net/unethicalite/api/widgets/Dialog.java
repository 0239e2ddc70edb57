package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

/** Stand-in for the scripting API's dialogs: continuing or choosing closes the dialog. */
public class Dialog
{
	public static boolean isOpen()
	{
		return Static.getClient().getDialogText() != null || isViewingOptions();
	}

	public static String getText()
	{
		String text = Static.getClient().getDialogText();
		return text == null ? "" : text;
	}

	public static boolean canContinue()
	{
		return Static.getClient().isDialogContinue();
	}

	/**
	 * Clears the dialog at once, unlike the real API, which presses space and lets the game move
	 * the dialog on.
	 */
	public static void continueSpace()
	{
		Static.getClient().log("dialog", "Continue");
		close();
	}

	public static boolean isViewingOptions()
	{
		return !Static.getClient().getDialogOptions().isEmpty();
	}

	public static void chooseOption(String option)
	{
		Static.getClient().log("dialog", option);
		close();
	}

	public static boolean isEnterInputOpen()
	{
		return Static.getClient().isEnterInputOpen();
	}

	public static void enterAmount(int amount)
	{
		Client client = Static.getClient();
		client.log("enter amount", amount);
		client.setEnterInputOpen(false);
	}

	private static void close()
	{
		Client client = Static.getClient();
		client.setDialogText(null);
		client.setDialogContinue(false);
		client.getDialogOptions().clear();
	}
}
