package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

@TaskDesc(name = "Curing venom", priority = 100, register = true)
public class CureVenomTask extends Task
{
    private static final int VENOM_LEVEL = 102;

    // Decoded once when the class is loaded.
    private static final String ANTI_VENOM_ACTION = xorDecode("", "");
    private static final String ANTI_DOTE_ACTION = decryptDes("", "");
    private static final String ANTI_POISON_ACTION = decryptDes("", "");
    private static final String ANTI_POISON_NAME_PART = xorDecode("", "");
    private static final String ANTI_DOTE_NAME_PREFIX = decryptDes("", "");
    private static final String ANTI_VENOM_NAME_PREFIX = xorDecode("", "");

    private final SquireZulrahConfig config;
    private Instant venomStart = Instant.EPOCH;
    private final Duration cureWindow = Duration.ofSeconds(14);

    @Inject
    public CureVenomTask(SquireZulrahConfig config)
    {
        this.config = config;
    }

    @Subscribe
    public void onVarbitChanged(VarbitChanged varbitChanged)
    {
        if (varbitChanged.getVarpId() == VENOM_LEVEL)
            venomStart = Instant.now();
    }

    /**
     * True once the cure window has passed and the player is venomed, or poisoned outside an instance.
     */
    private boolean needsCure()
    {
        if (Duration.between(venomStart, Instant.now()).toSeconds() <= cureWindow.toSeconds())
            return false;

        if (!Combat.isVenomed() && Static.getClient().isInInstancedRegion())
            return false;

        return Combat.isVenomed() || Combat.isPoisoned();
    }

    @Override
    public boolean run()
    {
        if (!needsCure())
            return false;

        Item itemToUse;
        switch (config.cure())
        {
            case CURE_SELF:
                SpellBook.Lunar.CURE_ME.cast();
                return true;
            case ANTI_DOTE:
                itemToUse = Inventory.getFirst(item -> item.getName().startsWith(ANTI_DOTE_NAME_PREFIX));
                if (itemToUse == null)
                    return false;
                itemToUse.interact(ANTI_DOTE_ACTION);
                return true;
            case ANTI_VENOM:
                itemToUse = Inventory.getFirst(item -> item.getName().startsWith(ANTI_VENOM_NAME_PREFIX));
                if (itemToUse == null)
                    return false;
                itemToUse.interact(ANTI_VENOM_ACTION);
                return true;
            case ANTI_POISON:
                itemToUse = Inventory.getFirst(item -> item.getName().toLowerCase().contains(ANTI_POISON_NAME_PART));
                if (itemToUse == null)
                    return false;
                itemToUse.interact(ANTI_POISON_ACTION);
                return true;
        }

        return false;
    }

    /**
     * @param base64Encoded Encoded using base64.
     * @param key           Key to encode using
     * @return Decoded string
     */
    private static String xorDecode(String base64Encoded, String key)
    {
        // Base64 decode
        base64Encoded = new String(Base64.getDecoder().decode(base64Encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        var decoded = new StringBuilder();
        var keyIndex = 0;

        // Iterate over the characters in the input string
        for (var c : base64Encoded.toCharArray())
        {
            // XOR the character with the key character and append the result to the decoded result
            decoded.append((char) (c ^ key.toCharArray()[keyIndex % key.length()]));
            keyIndex++;
        }

        // Return the decoded result
        return decoded.toString();
    }

    /**
     * This method is a DES complement to the XOR encoding.
     *
     * @param encrypted The string to decrypt.
     * @param key       The key it's encoded with
     * @return Decrypted string.
     */
    private static String decryptDes(String encrypted, String key)
    {
        try
        {
            // Calculate the hash of the key.
            var digest = MessageDigest.getInstance("");
            // Truncate the hash to 8 bytes (64 bits) for DES.
            var desKey = new SecretKeySpec(Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            // Initialize the Cipher with the desKey.
            var cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, desKey);
            // Decrypt the message.
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
