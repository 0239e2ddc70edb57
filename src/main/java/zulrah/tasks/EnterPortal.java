/*
 * Enters the portal with object id 26645 once banking has finished. It overrides run and skips the
 * base gate: it acts only when the plugin is inactive, the player is at a bank location, a portal
 * is found and the loadout needs nothing, and then it interacts with the decrypted action. Its own
 * run never calls bankStep.
 */
package zulrah.tasks;

import static java.util.Objects.isNull;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Entering portal", blocking = true, priority = 1000)
public class EnterPortal extends BaseBankTask {

    private static final int PORTAL_ID = 26645;

    // Menu action used on the portal, decrypted at class load
    private static final String ACTION = decrypt("", "");

    @Inject
    protected EnterPortal(SquireZulrah zulrah, SquireZulrahConfig config, Client client, ZulrahGearResolver helper) {
        super(zulrah, config, client, helper);
    }

    /**
     * The overridden run never calls this, so it only satisfies the abstract method.
     */
    @Override
    public boolean bankStep() {
        return false;
    }

    @Override
    public boolean run() {
        // This is the inverse of the base gate: while the plugin is active, banking is still under
        // way and the portal is left alone.
        if (zulrah.isActive() || isAtBankLocation()==false) {
            return false;
        }

        TileObject portal = TileObjects.getNearest(PORTAL_ID);
        if (isNull(portal))  {
            return false;
        }

        // Stops the player from leaving with items still missing, since the active flag may not
        // reflect the current loadout.
        if (getBankLoadout().needsToBank()) {
            return false;
        }

        portal.interact(ACTION);
        return true;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decrypt(String encoded, String key) {
        // The bytes are turned into UTF-8 text first, so the XOR below works on chars, not raw
        // bytes.
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            int current = chars[index];
            // The key index wraps by modulo, so a 3-char key is applied at positions 0, 1, 2, 0, 1
            // and so on.
            result.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            index++;
        }
        return String.valueOf(result);
    }
}
