package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.unethicalite.api.entities.NPCs;

public abstract class RegionGuardedTask extends Task
{
	private static final String BLOCKING_NPC_NAME = blowfishDecrypt("", "");

	protected final SquireZulrahConfig config;
	private final Client client;
	@Inject
	protected SquireZulrah plugin;

	@Override
	public boolean run()
	{
		if (!isInValidRegion()) return false;

		// Nothing runs while this NPC is nearby
		if (Objects.nonNull(NPCs.getNearest(BLOCKING_NPC_NAME))) return false;

		return execute();
	}

	public abstract boolean execute();

	private boolean isInValidRegion()
	{
		if (!client.isInInstancedRegion()) {
			plugin.setLootReceived(false);
			return false;
		}

		for (int region : client.getMapRegions()) {
			if (region == 9008 || region == 9007) {
				return true;
			}
		}

		return false;
	}

	private static String blowfishDecrypt(String encrypted, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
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

	protected RegionGuardedTask(Client client, SquireZulrahConfig config)
	{
		this.client = client;
		this.config = config;
	}
}
