package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
	name = "Returning to Zul'Andra",
	priority = 10,
	blocking = true
)
public class ReturnToZulandraTask extends RegionGuardedTask
{
	private static final String DIALOG_OPTION = desDecrypt("", "");
	private static final String OBJECT_ACTION = desDecrypt("", "");
	private static final String COUNTED_ITEM_ACTION = xorDecode("", "");

	@Override
	public boolean execute()
	{
		int actionItemCount = Inventory.getCount(item -> item.hasAction(COUNTED_ITEM_ACTION));

		if (actionItemCount < config.multiple() || config.multiple() == 0) return false;

		boolean needsCure = (Inventory.contains(item -> item.getName().startsWith(config.cure().getItemName()))) == false;

		if (!needsCure || config.cure() == CureMode.CURE_SELF || config.cure() == CureMode.IGNORE) {
			if (Dialog.isViewingOptions()) {
				Dialog.chooseOption(DIALOG_OPTION);
				return true;
			} else {
				TileObject altar = TileObjects.getNearest(11701);
				if (Objects.isNull(altar)) return false;
				altar.interact(OBJECT_ACTION);
				return true;
			}
		}

		return false;
	}

	// Decodes a Base64 string whose characters are XOR-ed with the key
	private static String xorDecode(String encoded, String key)
	{
		String decoded = new String(Base64.getDecoder()
			.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;

		for (char c : decoded.toCharArray())
		{
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}

		return String.valueOf(result);
	}

	private static String desDecrypt(String encrypted, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	@Inject
	protected ReturnToZulandraTask(Client client, SquireZulrahConfig config)
	{
		super(client, config);
	}
}
