package zulrah.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling house", priority = 10)
public class HandleHouseTask extends BaseBankTask
{
    private static String[] strings;

    static
    {
        strings = new String[3];
        strings[0] = decryptCipher("", "");
        strings[1] = decodeXor("", "");
        strings[2] = decryptDes("", "");
    }

    @Inject
    protected HandleHouseTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, ZulrahGearResolver gearResolver)
    {
        super(zulrah, config, client, gearResolver);
    }

    // decodes base64 text and xors it with the repeating key
    private static String decodeXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray())
        {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    // decrypts base64 text with a DES key made from the digest of the key text
    private static String decryptDes(String encrypted, String key)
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

    // decrypts base64 text with a key made from the digest of the key text
    private static String decryptCipher(String encrypted, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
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

    @Override
    public boolean bankStep()
    {
        return false;
    }

    private boolean isInZulrahArea()
    {
        if (!client.isInInstancedRegion())
            return false;
        int[] regions = client.getMapRegions();
        for (int regionId : regions) // check each map region for the zulrah region
            if (regionId == 9008 || regionId == 9007)
                return true;
        return false;
    }

    @Override
    public boolean run()
    {
        if (!isInZulrahArea() && getBankLoadout().needsToBank())
        {
            if (Inventory.getCount(item -> item.hasAction(a -> strings[2].equals(a))) > config.multiple() && config.multiple() != 0)
                return false;

            if (isAtBankLocation())
                return false;
            if (!client.isInInstancedRegion())
                return false;
            if (Players.getLocal().isIdle() && Static.getClient().getGameState() != GameState.LOADING)
            {
                if (Widgets.isVisible(Widgets.get(590, 0)))
                {
                    Keyboard.type((char) 51);
                    return true;
                }

                TileObject portal = TileObjects.getNearest(object -> object.getName() != null && object.getName().contains(strings[1]));
                if (portal != null)
                {
                    portal.interact(strings[0]);
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }
}
