/*
 * Sets a flag when a game chat message contains a stored text, then on the next execute call
 * interacts with the first inventory item that offers a stored action. The chat handler and
 * execute share spaceNeeded, so execute does nothing until a matching message has arrived. The
 * text and action names come from a static string table. The static initializer fills that table
 * by decoding, after it builds a small index table, so initConstants must run before initStrings.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating for space", priority = Integer.MAX_VALUE, register = true)
public class EatForSpaceTask extends ZulrahCombatTask {

    @Inject
    protected EatForSpaceTask(ZulrahTracker context, Client client, SquireZulrahConfig config) {
        super(context, client, config);
    }

    private static String[] strings;
    private static int[] constants;

    /**
     * Set by onChatMessage and consumed by execute, so one matching message leads to at most one
     * interaction.
     */
    private boolean spaceNeeded = false;

    static {
        initConstants();
        initStrings();
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (isNotSame(event.getType(), ChatMessageType.GAMEMESSAGE)) {
            return;
        }
        // A message without the stored text leaves the flag as it was, so an earlier true value
        // stays until execute consumes it.
        if (isZero(event.getMessage().contains(strings[1]) ? 1 : 0)) {
            return;
        }
        spaceNeeded = true;
    }

    @Override
    public boolean execute() {
        if (isZero(spaceNeeded ? 1 : 0)) {
            return false;
        }

        Item food = Inventory.getFirst(i -> i.hasAction(action -> strings[2].equals(action)));
        // The flag is cleared before the null check, so when no matching item exists the request
        // is dropped rather than retried on every later call.
        spaceNeeded = false;
        if (food == null) {
            return false;
        }
        food.interact(strings[0]);
        return true;
    }

    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isLess(final int o, final int o2) {
        return o < o2;
    }

    /**
     * Each slot holds the length of a literal, giving the values 0, 1, 2 and 3, which serve as
     * indexes and as the table size below.
     */
    private static void initConstants() {
        (EatForSpaceTask.constants = new int[4])[0] = "".length();
        EatForSpaceTask.constants[1] = " ".length();
        EatForSpaceTask.constants[2] = "  ".length();
        EatForSpaceTask.constants[3] = "   ".length();
    }

    private static String decryptXor(String encoded, final String crypt) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder stringBuilder = new StringBuilder();
        final char[] charArray = crypt.toCharArray();
        int index = EatForSpaceTask.constants[0];
        final char[] charArray2 = encoded.toCharArray();
        for (int length = charArray2.length, i = EatForSpaceTask.constants[0]; isLess(i, length); ++i) {
            final char c = charArray2[i];
            // The key repeats by position: with a three-character key, decoded character 4 is
            // XORed with key character 4 % 3 = 1.
            stringBuilder.append((char)(c ^ charArray[index % charArray.length]));
            ++index;
        }
        return String.valueOf(stringBuilder);
    }

    private static String decryptCipher(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            // constants[2] is 2, the value of Cipher.DECRYPT_MODE.
            instance.init(EatForSpaceTask.constants[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Any failure from digest lookup to padding is printed and turns into a null table
            // entry instead of stopping class loading.
            e.printStackTrace();
            return null;
        }
    }

    // Fills the string table used by the message check and the actions above
    private static void initStrings() {
        (EatForSpaceTask.strings = new String[EatForSpaceTask.constants[3]])[EatForSpaceTask.constants[0]] = decryptCipher("", "");
        // The table has constants[3] = 3 slots: slot 0 comes from the cipher routine, and slots 1
        // and 2 come from the XOR routine.
        EatForSpaceTask.strings[EatForSpaceTask.constants[1]] = decryptXor("", "");
        EatForSpaceTask.strings[EatForSpaceTask.constants[2]] = decryptXor("", "");
    }

}
