package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Panic tping",
        priority = Integer.MAX_VALUE,
        blocking = true
)
public class PanicTeleportTask extends ZulrahCombatTask {

    @Inject
    protected PanicTeleportTask(ZulrahTracker context, Client client, SquireZulrahConfig config) {
        super(context, client, config);
    }

    @Override
    public boolean execute() {
        if (!client.isInInstancedRegion()) {
            return false;
        }

        int teleCount = Inventory.getCount(item -> item.hasAction(action -> strings[2].equals(action)));
        if (teleCount > 0) {
            return false;
        }

        if (Combat.getCurrentHealth() > config.eatAtHP()) {
            return false;
        }

        for (GearItem item : GearItem.values()) {
            if (!Inventory.contains(item.getItemId()) && !Equipment.contains(item.getItemId())) {
                continue;
            }

            if (item.hasCustomActions()) {
                if (Inventory.contains(item.getItemId())) {
                    Inventory.getFirst(item.getItemId()).interact(strings[0], strings[1]);
                    break;
                }
                if (Equipment.contains(item.getItemId())) {
                    Equipment.getFirst(item.getItemId()).interact(item.getActions());
                    break;
                }
                continue;
            }

            if (Inventory.contains(item.getItemId())) {
                Inventory.getFirst(item.getItemId()).interact(item.getActions());
                break;
            }
        }

        BaseBankTask.setBankingEnabled(true);
        return true;
    }

    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        strings = new String[3];
        strings[1] = desDecode("", "");
        strings[2] = xorDecode("", "");
        strings[0] = desDecode("", "");
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        // Cipher.DECRYPT_MODE
        constants[1] = 2;
        constants[2] = 1;
        constants[3] = 3;
        // DES key length in bytes
        constants[4] = 8;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(final String toDecode, final String keyText) {
        String decoding = new String(Base64.getDecoder().decode(toDecode.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] key = keyText.toCharArray();
        int k = constants[0];
        for (char c : decoding.toCharArray()) {
            sb.append((char) (c ^ key[k % key.length]));
            k += 1;
        }
        return String.valueOf(sb);
    }

    // Decrypts a Base64 string with a DES key derived from the hashed secret
    private static String desDecode(final String str, final String secKey) {
        try {
            SecretKeySpec secKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secKey.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[1], secKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
