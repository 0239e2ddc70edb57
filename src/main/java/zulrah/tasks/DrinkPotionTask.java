/*
 * Drinks at most one potion per run. It walks the PotionType values in order, skips any type whose
 * isActive returns true, and uses the decoded action on the first inventory item whose name starts
 * with that type's prefix. It returns true after one interaction, so types declared earlier in the
 * enum are served first. A false result means no type needed a drink or no matching item was held.
 */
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
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking potions", priority = 5)
public class DrinkPotionTask extends ZulrahCombatTask {
    /**
     * Decoded once when the class is loaded; the element is null if decrypt fails.
     */
    private static final String[] STRINGS = {
            decrypt("iDvX78lFcNA=", "EhUgl")
    };

    @Inject
    protected DrinkPotionTask(ZulrahTracker tracker, Client client, SquireZulrahConfig config) {
        super(tracker, client, config);
    }

    @Override
    public boolean execute() {
        // The declaration order of the enum sets which potion is drunk first.
        for (PotionType type : PotionType.values()) {
            if(type.isActive()) {
                continue;
            }
            // Matches on the name prefix, so any item whose name begins with the type's prefix
            // counts.
            final Item potion = Inventory.getFirst(item -> item.getName().startsWith(type.getNamePrefix()));

            if(potion != null) {
                // Only one interaction happens per run; the remaining types wait for later runs.
                potion.interact(STRINGS[0]);
                return true;
            }
        }
        return false;
    }

    // Base64 text, DES-decrypted with the first 8 bytes of the key's MD5 digest.
    private static String decrypt(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
