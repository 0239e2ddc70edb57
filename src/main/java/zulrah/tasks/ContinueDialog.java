/*
 * Clicks through any dialog that offers a continue option, and first calls restart on the tracker
 * when the dialog text contains the trigger string. Its priority, Integer.MAX_VALUE - 2, is one
 * below EquipRecoilRing's.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Pressing continue", blocking = true, priority = Integer.MAX_VALUE - 2)
public class ContinueDialog extends Task {

    // Dialog text that notifies the tracker, decrypted at class load
    private static final String TRIGGER_TEXT = decrypt("", "");

    private final ZulrahTracker context;

    @Inject
    public ContinueDialog(ZulrahTracker context) {
        this.context = context;
    }

    @Override
    public boolean run() {
        // With no continue option there is nothing to do, so false lets other tasks run.
        if (!Dialog.canContinue()) {
            return false;
        }

        // The text is checked before continueSpace runs, while the current dialog is still shown.
        if (Dialog.getText().contains(TRIGGER_TEXT)) {
            context.restart();
        }

        Dialog.continueSpace();
        return true;
    }

    /**
     * Uses the first 8 bytes of a digest of key as the DES key, because DES takes an 8-byte key,
     * then Base64-decodes encoded and decrypts it to UTF-8; any exception prints the stack trace
     * and returns null.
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
