/*
 * Equips the ring with item id 2550 from the inventory when the ring slot is empty or holds
 * another item. Its priority, Integer.MAX_VALUE - 1, is the highest declared among these tasks. It
 * returns true only on the call that interacts.
 */
package zulrah.tasks;

import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping recoil ring", blocking = true, priority = Integer.MAX_VALUE - 1)
public class EquipRecoilRing extends Task {

    private final static int recoilRing = 2550;

    // Menu action used on the ring, decrypted at class load
    private static final String ACTION = decrypt("", "");

    @Override
    public boolean run() {

        // An empty slot gives null and is treated like a different ring, so the equip still goes
        // ahead.
        Item item = Equipment.fromSlot(EquipmentInventorySlot.RING);
        if (nonNull(item) && item.getId() == recoilRing) {
            return false;
        }

        // Takes the first inventory match; with none there is nothing to equip and false is
        // returned.
        Item ring = Inventory.getFirst(recoilRing);
        if (isNull(ring)) {
            return false;
        }

        ring.interact(ACTION);
        return true;
    }

    /**
     * Same DES scheme as in ContinueDialog: the first 8 digest bytes form the key, and any failure
     * prints a stack trace and returns null.
     */
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
