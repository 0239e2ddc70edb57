/*
 * Picks a food item on each execute call and eats it under one of two conditions. It prefers items
 * that offer action strings[4] and are not the karambwan, and falls back to any item offering
 * strings[3]. While Zulrah shows the matched animation, it eats only when more than 20 hit points
 * are missing. Otherwise it eats once current health drops to the configured threshold, then uses
 * a karambwan unless the food already was one. Action names come from a string table that the
 * static initializer decodes after building its index constants.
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
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating", priority = 50)
public class EatingTask extends ZulrahCombatTask {

    @Inject
    protected EatingTask(ZulrahTracker context, Client client, SquireZulrahConfig config) {
        super(context, client, config);
    }

    private static final int KARAMBWAN_ID = 3144;
    private static final int ZULRAH_ANIMATION = 5072;

    @Override
    public boolean execute() {
        // Regular food first; karambwan is combo-eaten right after it
        Item food = Inventory.getFirst(i -> i.hasAction(action -> strings[4].equals(action)) && i.getId() != KARAMBWAN_ID);
        // When only a karambwan offers strings[4], or nothing does, the fallback by strings[3] may
        // return the karambwan itself; finding no item ends the call with false.
        if (isNull(food)) {
            food = Inventory.getFirst(i -> i.hasAction(action -> strings[3].equals(action)));
            if (isNull(food)) {
                return false;
            }
        }

        // During this animation the trigger is missing health rather than the configured HP: with
        // 99 maximum and 75 current, 24 missing is more than 20, so the food is used.
        if (isEqual(context.getZulrahNpc().getAnimation(), ZULRAH_ANIMATION)) {
            if (isGreater(Combat.getMissingHealth(), constants[2])) {
                food.interact(strings[0]);
                return true;
            }
        } else if (isAtMost(Combat.getCurrentHealth(), config.eatAtHP())) {
            food.interact(strings[1]);
            Item karambwan = Inventory.getFirst(KARAMBWAN_ID);
            // The id check stops a second karambwan interaction when the fallback already chose a
            // karambwan as the food.
            if (isNotNull(karambwan) && food.getId() != KARAMBWAN_ID) {
                karambwan.interact(strings[2]);
            }
            return true;
        }

        // Reached when the animation matches but 20 or fewer hit points are missing, or when
        // health is above the threshold.
        return false;
    }

    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static boolean isAtMost(final int o, final int o2) {
        return o <= o2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    // Fills the string table used by the actions above
    private static void initStrings() {
        (EatingTask.strings = new String[EatingTask.constants[8]])[EatingTask.constants[0]] = decryptDes("", "");
        EatingTask.strings[EatingTask.constants[3]] = decryptXor("", "");
        EatingTask.strings[EatingTask.constants[5]] = decryptCipher("", "");
        EatingTask.strings[EatingTask.constants[6]] = decryptCipher("", "");
        EatingTask.strings[EatingTask.constants[7]] = decryptCipher("", "");
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isEqual(final int o, final int o2) {
        return o == o2;
    }

    private static boolean isGreater(final int o, final int o2) {
        return o > o2;
    }

    /**
     * Literal lengths give 0 to 3; slots 3, 5, 6 and 7 hold 1, 2, 3 and 4, the table indexes used
     * by initStrings, and slot 8 sizes the table at 5.
     */
    private static void initConstants() {
        (EatingTask.constants = new int[10])[0] = "".length();
        EatingTask.constants[1] = ZULRAH_ANIMATION;
        EatingTask.constants[2] = 20;
        EatingTask.constants[3] = " ".length();
        EatingTask.constants[4] = KARAMBWAN_ID;
        EatingTask.constants[5] = "  ".length();
        EatingTask.constants[6] = "   ".length();
        EatingTask.constants[7] = 4;
        EatingTask.constants[8] = 5;
        EatingTask.constants[9] = 8;
    }

    private static String decryptXor(String encoded, final String crypt) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder stringBuilder = new StringBuilder();
        final char[] charArray = crypt.toCharArray();
        int index = EatingTask.constants[0];
        final char[] charArray2 = encoded.toCharArray();
        for (int length = charArray2.length, i = EatingTask.constants[0]; isLess(i, length); ++i) {
            final char c = charArray2[i];
            // Each character is XORed with the key character at the same position modulo the key
            // length, so the key cycles over longer input.
            stringBuilder.append((char)(c ^ charArray[index % charArray.length]));
            ++index;
        }
        return String.valueOf(stringBuilder);
    }

    private static String decryptCipher(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            // On any failure the stack trace is printed and null is stored in the table slot.
            return null;
        }
    }

    private static String decryptDes(final String s, final String s2) {
        try {
            // The digest is cut to constants[9] = 8 bytes, the key length that DES requires.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), EatingTask.constants[9]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLess(final int o, final int o2) {
        return o < o2;
    }

}
