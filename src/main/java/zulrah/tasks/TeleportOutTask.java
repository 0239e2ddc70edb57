package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Teleporting out", priority = 1)
public class TeleportOutTask extends RegionGuardedTask
{
    private static String[] stringConstants;

    static
    {
        initStringConstants();
    }

    @Inject
    protected TeleportOutTask(Client client, SquireZulrahConfig config)
    {
        super(client, config);
    }

    @Override
    public boolean execute()
    {
        if (isZero(plugin.isLootReceived() ? 1 : 0))
            return false;

        final int rawInventoryCount = Inventory.getCount(item -> item.hasAction(stringConstants[0]));

        // 1 when the cure item is carried or no cure is needed
        final int cureReady;
        if (isZero(Inventory.contains(item -> item.getName().startsWith(config.cure().getItemName())) ? 1 : 0) &&
                !isSame(config.cure(), CureMode.IGNORE))
            cureReady = 0;
        else
            cureReady = 1;

        if (isAtLeast(rawInventoryCount, config.multiple()) &&
                isNonZero(config.multiple()) &&
                isNonZero(cureReady))
        {
            return false;
        }

        plugin.setActive(true);
        final TeleportItem item = config.bankTeleportItem();

        final Item i = Inventory.getFirst(o -> o.getName().startsWith(item.getItemName()));

        if (isNotNull(i))
        {
            item.getUseAction().accept(i);
            return true;
        }

        return config.bankLocation().getTravelAction().getAsBoolean();
    }

    private static void initStringConstants() {
        stringConstants = new String[1];
        stringConstants[0] = decodeString("", "");
    }

    // Blowfish-decrypts a Base64 string with a key derived from the digest of the second argument
    private static String decodeString(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isSame(Object object, Object object2) {
        return object == object2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }
}
