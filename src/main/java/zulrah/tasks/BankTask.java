/*
 * Performs the banking step of the Zulrah routine once the base task has decided banking is due.
 * Each call does at most one thing: it closes the bank when the selected loadout needs nothing,
 * re-equips the active gear set, or withdraws the loadout with retries and then pauses. A true
 * result tells the task framework an action was taken, and false lets other tasks run.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

/**
 * Declared with priority 10, below the 1000 declared on BaseBankTask and EnterPortal.
 */
@TaskDesc(name = "Banking", blocking = true, priority = 10)
public class BankTask extends BaseBankTask {

    // Logged when the withdrawal fails, decrypted at class load
    private static final String WITHDRAW_FAILURE_MESSAGE = decrypt("", "");

    @Inject
    protected BankTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, ZulrahGearResolver helper) {
        super(zulrah, config, client, helper);
    }

    @Override
    public boolean bankStep() {
        // The loadout needs nothing more, so the bank is closed and false is returned to hand
        // control to other tasks.
        if (!getBankLoadout().needsToBank()) {
            Bank.close();
            return false;
        }

        // Gear swapping comes before withdrawing, and a true result means equipping happened on
        // this call, so the bank is left alone until the next one.
        if (helper.equipGear(helper.getActiveGearIds())) {
            return true;
        }

        // No withdrawal is tried while the client reports an instanced region.
        if (client.isInInstancedRegion()) {
            return false;
        }

        // Up to 5 attempts are made; if all fail, the message is logged and false is returned.
        if (!BankLoadouts.withdrawWithRetries(getBankLoadout(), 5)) {
            Log.info(WITHDRAW_FAILURE_MESSAGE);
            return false;
        }

        // A short pause through the inherited sleep follows a successful withdrawal.
        sleep(2);
        return true;
    }

    /**
     * Builds a Blowfish key from a digest of key, Base64-decodes encoded and decrypts it to UTF-8
     * text; any exception prints its stack trace and yields null.
     */
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
